/*
 * Reports whether the device has an active network that is both available and connected, through
 * one shared instance that holds the application context passed to getInstance.
 */
package com.ssm.shivaphotoframecards;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class ConnectivityChecker
{
    static Context appContext;
    private static ConnectivityChecker instance = new ConnectivityChecker();
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public ConnectivityChecker()
    {
    }

    public static ConnectivityChecker getInstance(Context ctx)
    {
        // The application context is kept rather than the caller's, and it is replaced on every
        // call.
        appContext = ctx.getApplicationContext();
        return instance;
    }

    public final boolean isNetworkAvailable()
    {
        try
        {
            connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
            if(networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected())
            {
                connected = true;
            } else
            {
                connected = false;
            }
        }
        catch(Exception e)
        {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        // If the lookup throws, the result of the previous check is returned; before any
        // successful check that is false.
        return connected;
    }

}
