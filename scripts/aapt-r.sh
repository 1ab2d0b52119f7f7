#!/bin/bash
# Links src/main/res plus the res/ of every AAR unpacked by maven-dependency-plugin into
# target/aars/main/<artifact>/ with Debian's aapt (apt-get install aapt android-framework-res).
# Outputs: target/generated-sources/r/**/R.java (app package + every AAR package that has res),
#          target/resources.ap_ (read by Robolectric through com/android/tools/test_config.properties).
# Usage: aapt-r.sh BASEDIR [FRAMEWORK_APK]   (default -I: /usr/share/android-framework-res/framework-res.apk, API 29;
#        android-all-14-robolectric-10818077.jar also works as -I and has API 31+ attrs such as android:lStar)
set -euo pipefail
B=$(readlink -f "$1"); T=$(readlink -m "${3:-$B/target}")
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
GEN="$T/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
SARGS=(-S "$B/src/main/res"); PKGS=()
for d in "$T"/aars/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # Debian's aapt 10 rejects <id name=".."/> (lifecycle >= 2.3, savedstate >= 1.1) and a format= on a
  # framework attr inside <declare-styleable> (constraintlayout 2.x): rewrite both in the unpacked copy.
  find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  SARGS+=(-S "$d/res")
  PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" "${SARGS[@]}" -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" -J "$GEN" -F "$T/resources.ap_"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(du -h "$T/resources.ap_" | cut -f1) resources.ap_"
