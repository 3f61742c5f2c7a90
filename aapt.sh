#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the
# compile-scope AARs to target/aars and the test-scope ones to target/test-aars:
# unzips each AAR's classes into target/classes (test AARs: target/test-classes), makes R.java
# and target/resources.ap_ with aapt, and tells Robolectric where they are.
set -eu
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/assets
RES="-S src/main/res"
PKGS=""
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
  if [ ! -f "$aar" ]; then continue; fi
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  case $aar in $T/test-aars/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  if [ $out = $T/classes ] && [ -d "$d"/res ]; then RES="$RES -S $d/res"; fi
  if [ $out = $T/classes ] && [ -s "$d"/R.txt ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -n1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.brirotec.messengerluckly
PROPS
