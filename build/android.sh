#!/usr/bin/env bash
# Run by Maven: jetifies Spectrum, unpacks the AARs' classes into target/classes, has aapt make R and
# the resource package that Robolectric reads. $1: the jetifier's class path.
set -euo pipefail
t=target; res=; pkgs=
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/$n
  case $n in spectrum-*) java -cp "$1" build/Jetify.java "$a" $t/$n.aar; a=$t/$n.aar;; esac
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay --extra-packages "${pkgs#:}" \
  -J $t/generated-sources/r -F $t/app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.rocapp.cantares\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/app.ap_" > $t/test-classes/com/android/tools/test_config.properties
