#!/bin/bash
# Makes R (final ids) for the app, com.pritetia.kotlinbase and each library with resources,
# the resource package Robolectric loads, and Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=$PWD/target; mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
libs=(); for d in ../aars/target/aar-res/*; do libs+=(-S "$d"); done
pkgs=com.pritetia.kotlinbase:$(sort -u ../aars/target/aar-packages.txt | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S ../stubs/res "${libs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.weilan.blackwater\n' \
  $T/app.ap_ "$(cd ..; pwd)/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
