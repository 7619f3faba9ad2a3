#!/usr/bin/env bash
# Puts the AARs that Maven fetched on the class path and links the resources with aapt: R.java for
# the app and each AAR's package, target/resources.ap_ and Robolectric's test_config.properties.
# Also makes the server stand-in's self-signed certificate for notify-api.example.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=() packages=()
for aar in $t/aars/*/*.aar; do
    name=$(basename "$aar" .aar) scope=$(basename "$(dirname "$aar")")
    unzip -qo "$aar" -d $t/aar/$name
    classes=$t/classes
    [ "$scope" = test ] && classes=$t/test-classes
    [ -f $t/aar/$name/classes.jar ] && unzip -qo $t/aar/$name/classes.jar -d $classes
    if [ -d $t/aar/$name/res ] && [ "$scope" != test ]; then
        # aapt v1 rejects <id name="…"/> in values
        find $t/aar/$name/res -name '*.xml' -path '*values*' \
            -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S $t/aar/$name/res)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$name/AndroidManifest.xml | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=ru.pelraro.libnotify.debug
PROPS
[ -f $t/notify-api.jks ] || keytool -genkeypair -keystore $t/notify-api.jks -storepass changeit \
    -keypass changeit -alias notify-api -keyalg RSA -validity 3650 -dname CN=notify-api.example \
    -ext SAN=dns:notify-api.example >/dev/null 2>&1
