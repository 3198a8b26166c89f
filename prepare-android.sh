#!/bin/bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aars, and its classes onto
#     target/classes (the class path of kotlinc, javac and surefire);
#  2. compiles src/main/res with the AARs' res through Debian's aapt into R classes for the app and
#     every library package (target/generated-sources/r) and into target/resources.ap_;
#  3. mirrors src/main/java, less the paths given as $1, into target/app-src, which both compilers read;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
t=$base/target
excluded=${1:-}

mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools"

# 1. AARs, once each. Those written against the old support library (uCrop 2.2.0) are first
#    rewritten to AndroidX by Jetifier, as the Android build does (android.enableJetifier).
jetified="ucrop-2.2.0"
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    d=$t/aar/$name
    mark=.done
    case " $jetified " in *" $name "*) mark=.jetified ;; esac
    [ -f "$d/$mark" ] && continue
    rm -rf "$d" && mkdir -p "$d"
    if [ $mark = .jetified ]; then
        cat > "$t/jetifier/Jetify.java" <<'EOF'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Set;

/** Jetifies the library args[0] into args[1] (the default mapping, signatures stripped). */
public class Jetify {
    public static void main(String[] args) {
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true,
                null, TimestampsPolicy.Companion.getKEEP_PREVIOUS())
                .transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
EOF
        java -cp "$t/jetifier/*" "$t/jetifier/Jetify.java" "$aar" "$d.aar"
        unzip -qo "$d.aar" -d "$d" && rm "$d.aar"
    else
        unzip -qo "$aar" -d "$d"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    for jar in "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    if [ -d "$d/res" ]; then
        # aapt v1 reads none of these aapt2-era forms.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/$mark"
done

# 2. Resources.
args=(-S "$base/src/main/res")
packages=()
for d in "$t"/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        args+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != jp.wasabeef.picasso.transformations ]; then
        packages+=("$pkg")
    fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

# 3. The sources in the build.
rm -rf "$t/app-src"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's#^\./##' | sort |
while read -r f; do
    for x in $excluded; do
        case "$f" in "$x"|"$x"/*) continue 2 ;; esac
    done
    mkdir -p "$t/app-src/$(dirname "$f")"
    ln -s "$base/src/main/java/$f" "$t/app-src/$f"
done

# 4. Robolectric's manifest, resources and assets.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=org.teltabex.app
EOF
