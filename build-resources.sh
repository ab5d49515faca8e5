#!/bin/sh
# Called by pom.xml: unpacks each AAR that Maven copied, puts its classes on the class path
# (target/classes, and target/test-classes for test AARs), and builds R and the resource apk with
# Debian's aapt from the app's res and each AAR's res.
set -e
t="$(pwd)/target"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=""
packages=""
for a in $(find "$t/aar" "$t/test-aar" -name '*.aar' 2>/dev/null); do
    d="${a%.aar}"
    mkdir -p "$d"
    (cd "$d" && jar xf "$a" classes.jar AndroidManifest.xml res)
    case "$a" in
        "$t/test-aar/"*) (cd "$t/test-classes" && jar xf "$d/classes.jar"); continue ;;
    esac
    (cd "$t/classes" && jar xf "$d/classes.jar")
    if [ -d "$d/res" ]; then
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}" -J "$t/generated-sources/r" -F "$t/resources.ap_"
