#!/bin/bash
# Unpacks the library AARs (classes into target/classes), then makes R.java for the app and for
# every AAR that has an R.txt, and the resource package that Robolectric loads.
set -e
cd "$(dirname "$0")"
RES=""; PKGS=""
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
  d=target/aars/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*' >/dev/null 2>&1
  [ -s "$d/R.txt" ] || continue
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -d "$d/res" ] && RES="$RES -S $d/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J target/generated-sources/r -F target/resources.ap_
