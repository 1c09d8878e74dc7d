#!/usr/bin/env bash
# Run by Maven (generate-sources) after maven-dependency-plugin copied every .aar dependency to target/aars/.
#  1. extracts each aar's classes.jar (and libs/*.jar) into target/classes, so javac, kotlinc and surefire see them;
#  2. rewrites aapt2-era constructs in the aars' res/ that Debian's aapt v1 rejects;
#  3. compiles the app's res/ plus every aar's res/ with aapt v1 (-I Debian's API 29 framework-res.apk) into
#     target/resources.ap_ (read by Robolectric) and writes R.java for the manifest package, for every aar
#     package that has resources, and for the packages in $3 (a:b:c);
#  4. pins the string ids: res/values/public.xml, made in a copy of the app's res/ from the ids of
#     com/quavorio/ota/R$string.java for every listed name that exists as a string resource;
#  5. leaves the nested `string` out of the R of each package in $4 (a:b:c): its R$string.java is in the sources.
set -euo pipefail
basedir=$1; target=$2; extra=${3:-}; string_pkgs=${4:-}
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/generated-sources/r"
# public android:attr names that this framework-res knows (API 29); newer ones (e.g. lStar) are dropped from library res
FW_ATTRS=$(aapt dump resources "$framework" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' | sed 's|.*/||' | tr '\n' ' ')
export FW_ATTRS
rm -rf "$target/app-res" && mkdir -p "$target/app-res" && cp -r "$basedir/src/main/res/." "$target/app-res/"
res_args=(-S "$target/app-res")
: > "$target/compat-attrs.txt"
pkgs=$extra
for aar in "$target"/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || [ -f "$d/AndroidManifest.xml" ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
  done
  [ -d "$d/res" ] || continue
  # resources for API 30+ (-v30 ... -v99 qualifiers) reference framework resources that API 29's framework-res lacks
  find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -print0 | xargs -0 perl -e '
    my %ok = map { $_ => 1 } split " ", $ENV{FW_ATTRS};
    my (%text, %macro);
    for my $f (@ARGV) { local $/; open my $h, "<", $f or die; $text{$f} = <$h>;
      $macro{$1} = $2 while $text{$f} =~ m{<macro name="([^"]+)"[^>]*>(.*?)</macro>}gs; }
    for my $f (@ARGV) { local $_ = $text{$f};
      s{<macro\b.*?</macro>}{}gs;                                        # aapt2 macros: inline them
      1 while s{\@macro/([\w.]+)}{$macro{$1} // die "$f: unknown macro $1"}ge;
      if ($f =~ m{/values[^/]*/[^/]+$}) {
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;       # aapt2 shorthand
        s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        s{<attr\b[^>]*/>}{my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge;  # no redefinition
        # android attrs newer than API 29 (e.g. lStar): in a styleable keep the index field (R.styleable.X_android_lStar)
        # by pointing it at a local attr "android_lStar" (defined in target/compat-res); elsewhere drop them
        s{<attr name="android:(\w+)"[^>]*/>}{$ok{$1} ? $& : do { print STDOUT "$1\n"; "<attr name=\"android_$1\"/>" }}ge;
        s{<item name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)}{$ok{$1} ? $& : ""}gse;
      } else {
        s{="\@id/}{="\@+id/}g;                                           # aapt v1 resolves @id/ in file order
        s{\s+android:(\w+)="[^"]*"}{$ok{$1} ? $& : ""}ge;
      }
      open my $o, ">", $f or die; print $o $_; }' >> "$target/compat-attrs.txt"
  res_args+=(-S "$d/res")
  pkgs=${pkgs:+$pkgs:}$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
done
mkdir -p "$target/compat-res/values"
{ echo '<resources>'; sort -u "$target/compat-attrs.txt" | sed 's|.*|  <attr name="android_&" format="reference\|float\|color\|dimension\|string\|integer\|boolean"/>|'; echo '</resources>'; } \
  > "$target/compat-res/values/compat-attrs.xml"
res_args+=(-S "$target/compat-res")
# string names that exist as resources, in the app's res and every library's
names=$(for d in "${res_args[@]}"; do [ "$d" = -S ] || grep -rhoE '<string [^>]*name="[^"]+"' "$d" 2>/dev/null; done | grep -oE 'name="[^"]+"' | cut -d'"' -f2 | sort -u || true)
mkdir -p "$target/app-res/values"
{ echo '<resources>'
  grep -oE 'int [A-Za-z0-9_]+ = 0x7f11[0-9a-f]{4}' "$basedir/src/main/java/com/quavorio/ota/R\$string.java" | while read -r _ n _ id; do
    ! grep -qxF "$n" <<<"$names" || echo "  <public type=\"string\" name=\"$n\" id=\"$id\"/>"; done
  echo '</resources>'; } > "$target/app-res/values/public.xml"
assets=(); [ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -J "$target/generated-sources/r" -F "$target/resources.ap_"
for p in ${string_pkgs//:/ }; do
  r="$target/generated-sources/r/${p//.//}/R.java"
  [ -f "$r" ] && perl -0pi -e 's/\n    public static final class string \{.*?\n    \}//s' "$r"
done
