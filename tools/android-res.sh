#!/usr/bin/env bash
# Android resource step of the plain-Maven build; exec-maven-plugin runs it in generate-sources,
# from the project's base directory:
#   tools/android-res.sh <build dir> <main AARs> <test AARs>
# The AAR lists are ':'-separated, in Maven's resolution order (dependency:build-classpath).
#  1. installs Debian's aapt + framework-res.apk if missing (ensure-android-tools.sh)
#  2. unpacks every AAR under <build dir>/aars/, and extracts its classes.jar (and libs/*.jar)
#     into <build dir>/classes (main AARs) or <build dir>/test-classes (test-only AARs):
#     that is how their classes get onto javac's, kotlinc's, surefire's and exec:java's class path
#  3. one aapt run over the app's res/ plus every AAR's res/ (app first = highest priority):
#     R.java for the app package and for every library package (--extra-packages)
#     into <build dir>/generated-sources/r, and the binary resources APK
#     <build dir>/android/resources.ap_ that Robolectric loads (test_config.properties)
set -euo pipefail
out=$1; main_aars=${2-}; test_aars=${3-}
here=$(cd "$(dirname "$0")" && pwd)
sh "$here/ensure-android-tools.sh"

manifest=src/main/AndroidManifest.xml
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r
# up to date? (same AARs, no res/manifest/assets/tools file newer than the last run)
stamp=$out/android/.inputs
key="$main_aars|$test_aars"
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$key" ] && [ -d "$gen" ] &&
   [ -z "$(find src/main/res src/main/assets "$manifest" "$here" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi

rm -rf "$out/aars" "$out/android"
mkdir -p "$out/aars" "$out/android" "$out/classes" "$out/test-classes" "$gen"

res=(-S src/main/res)
pkgs=()
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

# a property that was never set reaches us as the literal '${...}'
list() { case "$1" in '${'*|'') ;; *) tr ':' '\n' <<<"$1" | sed '/^$/d' ;; esac; }

unpack() { # <aar> <where its classes go>
  local aar=$1 classes=$2 dir pkg j
  dir=$out/aars/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E -f "$here/aapt1-fixups.sed" {} +
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # an R class is only needed for a library that has resources (non-empty R.txt)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [ -s "$dir/R.txt" ]; then pkgs+=("$pkg"); fi
  fi
}

while read -r a; do unpack "$a" "$out/classes"; done < <(list "$main_aars")
while read -r a; do unpack "$a" "$out/test-classes"; done < <(list "$test_aars")

# aapt (v1) resolves "@id/x" only if x is already known; aapt2 also takes a forward
# reference to an "@+id/x" further down the same layout (material >= 1.4 does that).
# So declare every "@+id/" found in any res/ once more in a values file of its own (lowest priority).
ids=$out/android/ids-res/values
mkdir -p "$ids"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$out"/aars/*/res 2>/dev/null | sort -u |
    sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$ids/ids.xml"
res+=(-S "$out/android/ids-res")

# the app's own modules import R from their packages too
pkgs+=(com.dalretro.shortvideo com.dalretro.txlive com.ui com.tencent.qcloud.tim.uikit)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$out/android/resources.ap_"
echo "$key" > "$stamp"
