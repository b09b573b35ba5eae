/*
 * Prepares the Android resource and class inputs for a Maven build, with main driving a single
 * pass. main reads key=value options into opt and collects the framework's attribute names into
 * fwAttrs. It then unzips each AAR, copies its jar contents through jetify into classesDir, and
 * rewrites its res tree with fixRes. fixRes fills missingAndroidAttrs across all AARs, so main
 * writes the generated values file after the loop and before aapt package runs. The final aapt
 * call lists the app's res ahead of every library res and asks for R classes for each library
 * package read from an AAR manifest.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Resource/AAR step for a Maven-only Android build (run by exec-maven-plugin as a
 * single-file Java program: `java build-tools/AndroidRes.java key=value...`).
 *
 * 1. unzips every AAR found in aarDir, copies classes.jar (+ libs/*.jar) contents into classesDir
 * 2. rewrites each AAR's res/ so that Debian's aapt (v1) + framework-res (API 29) can link it
 * 3. runs aapt package: R.java for the app and every library package, and the resource apk
 * Pre-AndroidX AARs (bga-refreshlayout) are jetified on the way: their android.support class
 * references are rewritten to the AndroidX names in each class file's constant pool.
 */
public class AndroidRes {
  /**
   * Parsed command-line options. main fills it before anything else reads it, and a required key
   * that is absent yields null, which Paths.get rejects with an exception.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * Attribute names the linked framework declares. fixRes keeps android: attributes found here and
   * renames or drops the rest, so this set must be filled before the first fixRes call.
   */
  static Set<String> fwAttrs = new HashSet<>();
  /**
   * android: attribute names seen in declare-styleable blocks but absent from fwAttrs, gathered
   * across all AARs. Being a TreeSet, it keeps the generated values file in the same order on
   * every run.
   */
  static Set<String> missingAndroidAttrs = new TreeSet<>();
  /**
   * Highest -vNN qualifier fixRes keeps; folders above it are deleted. With the default of 29,
   * values-v31 is removed and values-v29 stays.
   */
  static int maxQualifierApi;

  public static void main(String[] args) throws Exception {
    // Every argument must contain '=': without it indexOf returns -1 and substring throws. Only
    // the first '=' splits, so a value may contain '=' itself, and a repeated key keeps its last
    // value.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path aarDir = Paths.get(opt.get("aarDir"));
    Path work = Paths.get(opt.get("workDir"));
    Path classes = Paths.get(opt.get("classesDir"));
    Path gen = Paths.get(opt.get("genDir"));
    Path apk = Paths.get(opt.get("apk"));
    String aapt = opt.getOrDefault("aapt", "/usr/bin/aapt");
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    maxQualifierApi = Integer.parseInt(opt.getOrDefault("maxQualifierApi", "29"));
    // Runs before any directory is touched, so a missing tool fails the build without deleting
    // earlier outputs.
    ensureTools(aapt, framework);

    // workDir and genDir are wiped so R.java files and unpacked AARs from an earlier run cannot
    // linger. classesDir is kept, so extracted classes overwrite files in place.
    deleteTree(work); deleteTree(gen);
    Files.createDirectories(work); Files.createDirectories(classes); Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());

    // framework public attrs, from the apk we link against
    String dump = run(List.of(aapt, "dump", "resources", framework), true);
    // Only attr names from the dump's spec lines carrying exactly these flags are collected.
    Matcher fm = Pattern.compile("spec resource 0x0101\\w+ android:attr/(\\w+): flags=0x40000000").matcher(dump);
    while (fm.find()) fwAttrs.add(fm.group(1));
    // Fewer than 1000 names means the dump was not read as expected; carrying on would make fixRes
    // strip nearly every android: attribute.
    if (fwAttrs.size() < 1000) throw new IllegalStateException("could not read framework attrs from " + framework);

    List<Path> aars;
    // Sorting fixes the AAR order, which decides whose file wins when two jars write the same path
    // and which .kotlin_module keeps its plain name.
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    List<String> resDirs = new ArrayList<>();
    Set<String> extraPackages = new TreeSet<>();
    Set<String> kotlinModules = new HashSet<>();
    for (Path aar : aars) {
      // The name without its extension names the unpack folder and is appended to colliding
      // .kotlin_module names.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve("aar").resolve(name);
      unzip(aar, dir);
      // classes
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
      // classes.jar is extracted first and libs jars after it, so a later jar overwrites an
      // earlier entry at the same path.
      for (Path jar : jars) extractClasses(jar, classes, name, kotlinModules);
      // resources
      Path res = dir.resolve("res");
      if (Files.isDirectory(res)) {
        // A res folder that holds no files after fixRes is not passed to aapt.
        if (fixRes(res)) resDirs.add(res.toString());
      }
      Path rtxt = dir.resolve("R.txt");
      // Only AARs with a non-empty R.txt get an R class in their own package. In that case
      // AndroidManifest.xml must exist or readString throws, and a manifest without package= is
      // skipped without a message.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        String mf = Files.readString(dir.resolve("AndroidManifest.xml"));
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(mf);
        if (m.find()) extraPackages.add(m.group(1));
      }
    }
    // stand-ins for android: attributes newer than the framework we link against
    if (!missingAndroidAttrs.isEmpty()) {
      // Declares one android_<name> attr per missing attribute, matching the references fixRes
      // renamed. A styleable entry android:foo and an attr android_foo both give an R field ending
      // in _android_foo, so library code keeps its field names.
      Path compat = work.resolve("compat-res/values");
      Files.createDirectories(compat);
      StringBuilder sb = new StringBuilder("<resources>\n");
      for (String a : missingAndroidAttrs)
        sb.append("  <attr name=\"android_").append(a).append("\" format=\"float|integer|boolean|color|dimension|fraction|string|reference\"/>\n");
      Files.writeString(compat.resolve("compat_attrs.xml"), sb.append("</resources>\n").toString());
      // Inserted at index 0 so it precedes the library dirs, though it still follows the app res,
      // which is added separately.
      resDirs.add(0, compat.getParent().toString());
      System.out.println("[android-res] stand-in attrs for android:" + missingAndroidAttrs);
    }

    // -m creates package folders under genDir, and --auto-add-overlay lets later -S dirs add
    // resources the first one lacks. The text symbol file is written into workDir.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", opt.get("manifest"), "-I", framework, "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    if (opt.containsKey("minSdk")) { cmd.add("--min-sdk-version"); cmd.add(opt.get("minSdk")); }
    if (opt.containsKey("targetSdk")) { cmd.add("--target-sdk-version"); cmd.add(opt.get("targetSdk")); }
    if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) { cmd.add("-A"); cmd.add(opt.get("assets")); }
    cmd.add("-S"); cmd.add(opt.get("res")); // app resources first: first -S wins
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    // Packages are joined with ':' for aapt; the TreeSet drops duplicates when two AARs share a
    // package.
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    // The full command is saved with shell line continuations, so it can be pasted into a shell
    // and rerun.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    // Output is not captured, so aapt prints straight to the console and a failure message carries
    // no output text.
    run(cmd, false);
    System.out.println("[android-res] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, R for "
        + (extraPackages.size() + 1) + " packages -> " + apk);
  }

  /**
   * Returns at once when both paths exist. Otherwise it installs the packages only when running as
   * root with apt-get present, and throws in every other case.
   */
  static void ensureTools(String aapt, String framework) throws Exception {
    if (Files.isExecutable(Paths.get(aapt)) && Files.exists(Paths.get(framework))) return;
    // Root is judged by the user.name property alone.
    boolean root = "root".equals(System.getProperty("user.name"));
    if (!root || !Files.isExecutable(Paths.get("/usr/bin/apt-get")))
      throw new IllegalStateException("need " + aapt + " and " + framework + ": apt-get install aapt android-framework-res");
    System.out.println("[android-res] installing aapt android-framework-res with apt-get");
    run(List.of("apt-get", "update", "-qq"), false);
    run(List.of("apt-get", "install", "-y", "-qq", "aapt", "android-framework-res"), false);
  }

  /** Rewrites aapt2-era resources into something aapt v1 accepts. Returns false if nothing is left. */
  static boolean fixRes(Path res) throws IOException {
    // 1. drop configuration folders for API levels newer than the framework we link against
    try (Stream<Path> s = Files.list(res)) {
      // Only direct children of res are checked. The pattern is anchored at the end, so only a
      // trailing version qualifier counts.
      for (Path q : s.collect(Collectors.toList())) {
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(q.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > maxQualifierApi) deleteTree(q);
      }
    }
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    // With no XML left there is nothing to rewrite. The folder still counts if any other file,
    // such as an image, remains.
    if (xmls.isEmpty()) {
      try (Stream<Path> s = Files.walk(res)) { return s.anyMatch(Files::isRegularFile); }
    }
    // 2. <macro> (aapt2 only): collect, then inline
    Map<String, String> macros = new HashMap<>();
    // DOTALL lets a macro body span lines, and the lazy .*? makes each match end at the nearest
    // </macro>.
    Pattern macroDef = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    // Definitions from every values file are collected before any file is rewritten, so a
    // reference may name a macro defined in another file.
    for (Path p : xmls) {
      if (!isValues(p)) continue;
      Matcher m = macroDef.matcher(Files.readString(p));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path p : xmls) {
      // o keeps the original text so that unchanged files are not written back.
      String t = Files.readString(p, StandardCharsets.UTF_8), o = t;
      boolean values = isValues(p);
      // Definitions are stripped from every XML file, not only values files.
      t = macroDef.matcher(t).replaceAll("");
      // Up to five passes resolve macros whose bodies name other macros. An unknown name is left
      // as written, and the loop ends early once no @macro/ remains.
      for (int i = 0; i < 5 && t.contains("@macro/"); i++)
        t = Pattern.compile("@macro/([\\w.]+)").matcher(t).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
      if (values) {
        // 3. <id name="x"/> shorthand
        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // 4. percentages in <dimen> are fractions for aapt v1
        t = t.replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // 5. android: attrs re-declared with a format inside declare-styleable
        t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        // Covers the name-before-format order; the line above covers the other order. Without a
        // format, the entry refers to the framework attribute instead of declaring it again.
        t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // 6. android: attrs the API-29 framework lacks: stand-in attr with the same R field name
        t = Pattern.compile("<attr name=\"android:(\\w+)\"\\s*/>").matcher(t).replaceAll(mr -> {
          // Known framework attrs come back unchanged. quoteReplacement keeps any $ or backslash
          // in the match literal.
          if (fwAttrs.contains(mr.group(1))) return Matcher.quoteReplacement(mr.group());
          // Recorded in the shared set so that main declares each android_<name> once for all
          // AARs.
          missingAndroidAttrs.add(mr.group(1));
          return "<attr name=\"android_" + mr.group(1) + "\"/>";
        });
        //    ...and style items setting them are dropped
        t = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(t).replaceAll(mr ->
            fwAttrs.contains(mr.group(1)) ? Matcher.quoteReplacement(mr.group()) : "");
        // 7. duplicate <attr> entries inside one declare-styleable
        t = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL).matcher(t).replaceAll(mr -> {
          // seen is fresh for each declare-styleable, so an attr repeated in two styleables stays
          // in both; within one block only the first occurrence is kept.
          Set<String> seen = new HashSet<>();
          String body = Pattern.compile("<attr name=\"([^\"]+)\"\\s*/>").matcher(mr.group()).replaceAll(ar ->
              seen.add(ar.group(1)) ? Matcher.quoteReplacement(ar.group()) : "");
          // Quoted so that a $ in the rebuilt block is not read as a group reference by the outer
          // replaceAll.
          return Matcher.quoteReplacement(body);
        });
      } else {
        // 8. forward @id references (aapt2 accepts them, aapt v1 needs @+id)
        t = t.replace("\"@id/", "\"@+id/");
        // 9. android:xxx="..." XML attributes the framework lacks
        t = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(t).replaceAll(mr ->
            fwAttrs.contains(mr.group(1)) ? Matcher.quoteReplacement(mr.group()) : "");
      }
      // Written back only on change, in UTF-8 as it was read.
      if (!t.equals(o)) Files.writeString(p, t, StandardCharsets.UTF_8);
    }
    // true whenever at least one XML file was found, even if no rewrite changed it.
    return true;
  }

  /**
   * A file counts as a values file when its direct parent folder name starts with values, which
   * also covers qualified folders such as values-zh.
   */
  static boolean isValues(Path p) { return p.getParent().getFileName().toString().startsWith("values"); }

  /**
   * Copies every kept entry of one jar under out. kotlinModules is shared across all jars in the
   * run, so a .kotlin_module path already seen gets the AAR name added.
   */
  static void extractClasses(Path jar, Path out, String aarName, Set<String> kotlinModules) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        // Jar manifests and module descriptors are skipped, so jars do not overwrite each other's
        // manifest and no module-info.class lands in the output.
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/9/module-info")) continue;
        if (n.endsWith("module-info.class")) continue;
        if (n.endsWith(".kotlin_module") && !kotlinModules.add(n)) // names collide across jars: any name works for kotlinc
          n = n.replace(".kotlin_module", "-" + aarName + ".kotlin_module");
        // normalize plus startsWith drops entries whose path would leave out, such as names
        // containing ../.
        Path target = out.resolve(n).normalize();
        if (!target.startsWith(out)) continue;
        Files.createDirectories(target.getParent());
        // Class files are read whole and passed through jetify; other files are streamed as they
        // are, replacing any existing copy.
        if (n.endsWith(".class")) Files.write(target, jetify(zin.readAllBytes()));
        else Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** android.support prefix -> AndroidX prefix, applied in order (the Jetifier's mapping for what bga-refreshlayout uses). */
  static final String[][] JETIFY = {
    {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
    {"android/support/v4/view/", "androidx/viewpager/widget/"},
    {"android/support/v4/app/", "androidx/fragment/app/"},
    {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  /** Rewrites the UTF-8 constants of a class file; every other constant and the rest of the file are copied as they are. */
  static byte[] jetify(byte[] cls) throws IOException {
    // ISO-8859-1 maps each byte to one char, so this finds the byte sequence anywhere in the file.
    // Classes without it are returned as the same array, unparsed.
    if (!new String(cls, StandardCharsets.ISO_8859_1).contains("android/support/")) return cls;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(buf);
    // The magic number and both version fields are copied unchanged.
    out.writeInt(in.readInt()); out.writeInt(in.readInt());
    // The count is one more than the number of pool entries, hence the loop starting at 1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      // UTF-8 entries hold class names and descriptors. The JETIFY pairs apply in table order, so
      // android/support/v4/view/ViewCompat becomes androidx/core/view/ViewCompat before the
      // broader view/ prefix can turn it into androidx/viewpager/widget/ViewCompat.
      if (tag == 1) {
        String v = in.readUTF();
        for (String[] m : JETIFY) v = v.replace(m[0], m[1]);
        // writeUTF writes the new length prefix, so lengthened strings stay well formed; it throws
        // if the result exceeds 65535 bytes.
        out.writeUTF(v);
        continue;
      }
      // Fixed entry sizes from the class file format: 3 bytes for method handles, 4 for int,
      // float, member-reference, name-and-type and dynamic kinds, 8 for long and double, and 2 for
      // the rest.
      int size = tag == 15 ? 3 : (tag == 3 || tag == 4 || (tag >= 9 && tag <= 12) || tag == 17 || tag == 18) ? 4 : (tag == 5 || tag == 6) ? 8 : 2;
      byte[] b = new byte[size]; in.readFully(b); out.write(b);
      // Long and double entries occupy two pool slots, so the index skips one.
      if (tag == 5 || tag == 6) i++;
    }
    // The rest of the file refers to strings only by pool index, so it is copied unchanged.
    in.transferTo(out);
    return buf.toByteArray();
  }

  /**
   * Extracts every entry under out, skipping any whose normalized path would leave it.
   */
  static void unzip(Path zip, Path out) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        Path target = out.resolve(e.getName()).normalize();
        if (!target.startsWith(out)) continue;
        if (e.isDirectory()) { Files.createDirectories(target); continue; }
        Files.createDirectories(target.getParent());
        Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Runs cmd with stderr merged into stdout. When capture is true the output is read fully before
   * waitFor, so a large dump cannot fill the pipe and stall the child; otherwise the child writes
   * to this process's console.
   */
  static String run(List<String> cmd, boolean capture) throws Exception {
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
    if (!capture) pb.inheritIO();
    Process p = pb.start();
    String out = capture ? new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : "";
    int rc = p.waitFor();
    // Any non-zero exit throws, with captured text appended when there is some.
    if (rc != 0) throw new IllegalStateException("command failed (" + rc + "): " + String.join(" ", cmd) + "\n" + out);
    return out;
  }

  /**
   * Walking in reverse sorted order puts each child before its parent, so files are deleted before
   * the folders that hold them.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
