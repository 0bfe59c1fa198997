#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin has copied the
# AARs to target/aar-files. Unpacks them, puts their classes into target/classes (seen by javac,
# kotlinc and surefire; kotlinc itself writes to target/kotlin-classes, see pom), rewrites
# support-library references in the AARs named in JETIFY, compiles app + library resources with
# aapt v1 (R.java for the app and every library package), and writes Robolectric's
# test_config.properties.
# Arg 1: a class path that holds org.pantsbuild:jarjar (antrun's maven.plugin.classpath).
set -euo pipefail
JARJAR_CP=$1
B=$PWD
T=$B/target
PKG=com.ralbelor.behalterinhalt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
JETIFY=" dagger-android-support "   # AARs compiled against android.support.*

unz() { # unz ZIP DIR
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
cat > "$T/jetify.rules" <<'EOF'
rule android.support.v4.app.** androidx.fragment.app.@1
rule android.support.v7.app.** androidx.appcompat.app.@1
rule android.support.annotation.** androidx.annotation.@1
EOF

res_args=() pkgs=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar) d=$T/aar/$(basename "$f" .aar)
  unz "$f" "$d"
  if [[ $JETIFY == *" ${n%-*} "* ]]; then
    java -cp "$JARJAR_CP" org.pantsbuild.jarjar.Main process "$T/jetify.rules" "$d/classes.jar" "$d/classes-x.jar"
    mv "$d/classes-x.jar" "$d/classes.jar"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know <id name=".."/> nor a format on a redeclared android: attribute
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res_args[@]}" -A "$B/src/main/assets" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
