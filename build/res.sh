#!/usr/bin/env bash
# Unpacks the AARs that the pom copies (their classes go on the class path), compiles their
# resources and the app's with aapt2, and links them into one resource table with an R class for
# each package that the code imports R from. Robolectric reads the result through
# com/android/tools/test_config.properties.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aarx $T/flat $T/generated-sources/r; mkdir -p $T/aarx $T/flat $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
pk=""; links=""
for a in $T/aarfiles/*.aar; do
  n=$(basename $a .aar); d=$T/aarx/$n; mkdir -p $d; (cd $d && unzip -q -o ../../../$a)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../aarx/$n/classes.jar -x 'META-INF/*')
  # Kotlin finds a library's top-level functions (core-ktx's View.isVisible, ...) through its .kotlin_module.
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../aarx/$n/classes.jar 'META-INF/*.kotlin_module' 2>/dev/null || true)
  for j in $d/libs/*.jar; do [ -f $j ] && (cd $T/classes && unzip -q -o ../../$j -x 'META-INF/*'); done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pk="$pk:$p"
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then aapt2 compile --dir $d/res -o $T/flat/$n.zip; links="$links -R $T/flat/$n.zip"; fi
done
for j in $T/aarfiles/*.jar; do [ -f $j ] && (cd $T/classes && unzip -q -o ../../$j -x 'META-INF/*'); done
# ARouter is built against the support library: its classes get the androidx names, as Jetifier gives them.
java build/Jetify.java $T/classes/com/alibaba/android/arouter
# R for the app's own modules and for the push SDK stand-in, from the one merged resource set.
pk="$pk:com.sina.lottery.common:com.sina.lottery.base:com.sina.lottery.user:com.sina.lottery.match:com.sina.lottery.hero:com.sina.lottery.lotto:com.igexin.push"
# The first commit holds R$anim / R$dimen classes with fixed ids: aapt2 keeps those ids.
grep -rhoE 'int [A-Za-z_0-9]+ = 0x7f[0-9a-f]+' src/main/java --include='R$*.java' | sort -u \
  | awk -v pkg=com.sina.lottery.sports '{t = substr($4, 5, 2) == "01" ? "anim" : "dimen"; print pkg ":" t "/" $2 " = " $4}' > $T/stable-ids.txt
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids $T/stable-ids.txt $links $T/flat/app.zip --java $T/generated-sources/r --extra-packages ${pk#:}
# A module whose R$anim stands in the first commit keeps that class instead of the nested one.
for f in $(cd src/main/java && find . -name 'R$*.java'); do
  r=$T/generated-sources/r/$(dirname $f)/R.java; k=$(basename $f .java); k=${k#R\$}
  [ -f $r ] && awk -v k="$k" '$0 ~ "public static final class " k " \\{" {skip = 1} !skip {print} skip && /^  \}/ {skip = 0}' $r > $r.tmp && mv $r.tmp $r
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.sina.lottery.sports
P
