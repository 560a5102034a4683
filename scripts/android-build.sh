#!/bin/bash
# Android build steps Maven has no plugin for (run by exec-maven-plugin from pom.xml, in the project root).
#   aars: unpack each AAR that maven-dependency-plugin copied to target/aars: its classes.jar (and libs/*.jar)
#         into target/classes, its res/ and AndroidManifest.xml into target/aars/exploded/<aar>/.
#   res:  compile src/main/res with every AAR's res/ (and src/main/assets) into target/villagers-res.apk with
#         Debian's aapt, writing R.java for the app and for each library package with resources.
set -euo pipefail

AAPT=${AAPT:-aapt}
ANDROID_JAR=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.example.rajat.villagersp
# Its R class is committed in src/main/java: never generate a second one.
SKIP_R_PACKAGES=" me.dm7.barcodescanner.zxing "

AARS=target/aars
EXPLODED=$AARS/exploded

case "${1:-}" in
aars)
    rm -rf "$EXPLODED"
    mkdir -p "$EXPLODED" target/classes
    for aar in "$AARS"/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$EXPLODED/$name
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*.jar' 2>/dev/null || true
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -q -o "$jar" -d target/classes
        done
    done
    rm -f target/classes/META-INF/MANIFEST.MF
    ;;
res)
    res_args=(-S src/main/res)
    packages=()
    for dir in "$EXPLODED"/*/; do
        [ -f "$dir/AndroidManifest.xml" ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "${dir%/}/res")
            case "$SKIP_R_PACKAGES" in
                *" $pkg "*) ;;
                *) packages+=("$pkg") ;;
            esac
        fi
    done
    extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
    asset_args=()
    [ -d src/main/assets ] && asset_args=(-A src/main/assets)
    rm -rf target/generated-sources/r
    mkdir -p target/generated-sources/r
    "$AAPT" package -f -m --auto-add-overlay \
        -M src/main/AndroidManifest.xml \
        -I "$ANDROID_JAR" \
        "${res_args[@]}" "${asset_args[@]}" \
        -J target/generated-sources/r \
        --custom-package "$APP_PACKAGE" \
        --extra-packages "$extra" \
        -F target/villagers-res.apk
    ;;
*)
    echo "usage: $0 aars|res" >&2
    exit 2
    ;;
esac
