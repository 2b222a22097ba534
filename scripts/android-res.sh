#!/usr/bin/env bash
# Builds the Android side that Maven can't: rewrites the unpacked AARs' resources for aapt (v1),
# has Debian's aapt generate R (for the app package, every R package the code names and every
# library package) and target/resources.ap_, puts each AAR's classes.jar into target/classes,
# and lists the Kotlin files of the build in target/kotlin-sources.
# Arguments: Kotlin files (paths under src/main/java) that stay out of the build.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.zycx.video:com.us.smartdiag.mini:com.launch.core:com.renvenix.baselib:com.renvenix.x431.diag:com.evratix.baseproject:butterknife"

libres=()
packages="$APP_PACKAGES"
mkdir -p "$T/classes"
for file in "$T"/aars/*.aar; do
  aar="${file%.aar}"
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  if [ -d "$aar/res" ]; then
    if [ ! -f "$aar/.rewritten" ]; then
      find "$aar/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d'
      touch "$aar/.rewritten"
    fi
    libres+=(-S "$aar/res")
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages="$packages:$p"
  fi
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
done

mkdir -p "$T/generated-sources/r"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
  --auto-add-overlay $([ -d src/main/assets ] && echo -A src/main/assets) -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  --extra-packages "$packages" -F "$T/resources.ap_"

rm -rf "$T/kotlin-sources" && mkdir -p "$T/kotlin-sources"
excluded=" $* "
( cd src/main/java && find . -name '*.kt' | sed 's#^\./##' ) | while read -r f; do
  case "$excluded" in *" $f "*) continue ;; esac
  mkdir -p "$T/kotlin-sources/$(dirname "$f")"
  ln -sf "$PWD/src/main/java/$f" "$T/kotlin-sources/$f"
done
( cd stubs && find . -name '*.kt' | sed 's#^\./##' ) | while read -r f; do
  mkdir -p "$T/kotlin-sources/stubs/$(dirname "$f")"
  ln -sf "$PWD/stubs/$f" "$T/kotlin-sources/stubs/$f"
done
