// Build step run by maven-antrun-plugin: puts each AAR's classes on the class path (target/classes)
// and links the app's and the libraries' resources with Debian's aapt2 into the R classes
// (target/generated-sources/r) and target/resources.apk, which Robolectric loads in its binary mode.
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AndroidResources {
    /**
     * Passed to aapt2 link with -I so references to android: resources and attributes resolve
     * against the platform's framework package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.galrelor.branded.suekolves1";

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory, and every input and output path below is resolved
        // under it.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path aarFiles = target.resolve("aar-files");
        Path aarDir = target.resolve("aar");
        Path classes = target.resolve("classes");
        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.apk");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Files.createDirectories(classes);

        List<Path> aars = new ArrayList<>();
        // Sorted so the -R order, and with it which library wins a clashing resource, is the same
        // on every run. Files.list throws if aar-files is missing.
        try (Stream<Path> s = Files.list(aarFiles)) {
            s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
        }
        List<String> packages = new ArrayList<>();
        List<Path> libZips = new ArrayList<>();
        for (Path aar : aars) {
            // The file name without .aar names the unpack folder and the marker, e.g.
            // core-1.6.0.aar unpacks to target/aar/core-1.6.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            Path done = dir.resolve(".unpacked");
            // Redone when either marker is gone. The second marker lives in classes, so emptying
            // classes alone also re-extracts the jars.
            if (!Files.exists(done) || !Files.exists(classes.resolve(".aar-" + name))) {
                // Clears anything left by a half-finished earlier unpack.
                deleteTree(dir);
                unpackAar(aar, dir, classes);
                // Runs before compiling, because aapt2 compile fails on the resources that
                // cleanResources strips or rewrites.
                cleanResources(dir.resolve("res"));
                Path zip = dir.resolve("res.zip");
                if (Files.isDirectory(dir.resolve("res"))) {
                    run("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", zip.toString());
                }
                // Markers are written only after compile succeeds, so a failure repeats the whole
                // unpack on the next run.
                Files.writeString(done, "");
                Files.writeString(classes.resolve(".aar-" + name), "");
            }
            // A library with no res folder adds no zip to the link.
            if (Files.exists(dir.resolve("res.zip"))) libZips.add(dir.resolve("res.zip"));
            Path rTxt = dir.resolve("R.txt");
            Path libManifest = dir.resolve("AndroidManifest.xml");
            // A library's package joins --extra-packages only if it has a non-empty R.txt and a
            // manifest. The first package attribute in the manifest is taken, and duplicates are
            // dropped.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(libManifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(libManifest));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }

        // Newest modification time over the app resources, the manifest, the AAR folder and this
        // file. The link is skipped only if the APK is strictly newer and the R sources still
        // exist.
        long newest = Math.max(newest(appRes), newest(manifest));
        newest = Math.max(newest, newest(aarFiles));
        newest = Math.max(newest, newest(base.resolve("build/AndroidResources.java")));
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() > newest && Files.isDirectory(rDir)) {
            // The test config is rewritten even when linking is skipped.
            writeTestConfig(base, target, apk, manifest);
            return;
        }
        Path appZip = target.resolve("app-res.zip");
        // Deleted first so that a removed res folder does not leave an old zip to be linked.
        Files.deleteIfExists(appZip);
        if (Files.isDirectory(appRes)) {
            run("aapt2", "compile", "--dir", appRes.toString(), "-o", appZip.toString());
        }
        // Cleared so that R classes of packages no longer linked do not linger.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(), "-I", FRAMEWORK,
                "--manifest", manifest.toString(), "--auto-add-overlay", "--java", rDir.toString(),
                "--output-text-symbols", target.resolve("R.txt").toString()));
        // Library zips go first and the app's zip goes last. With --auto-add-overlay, each later
        // -R overrides same-named resources of earlier ones and may add new ones.
        for (Path zip : libZips) {
            link.add("-R");
            link.add(zip.toString());
        }
        if (Files.exists(appZip)) {
            link.add("-R");
            link.add(appZip.toString());
        }
        link.add("--extra-packages");
        link.add(String.join(":", packages));
        run(link.toArray(new String[0]));
        // Must follow the link, because it edits the R.java files the link just wrote.
        aliasLStar(rDir);
        writeTestConfig(base, target, apk, manifest);
    }

    /** classes.jar and libs/*.jar into the class path; res/, R.txt and the manifest kept in dir. */
    static void unpackAar(Path aar, Path dir, Path classes) throws IOException {
        Files.createDirectories(dir);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            // Nested jars are read straight from the current entry. Every entry other than jars,
            // res/, R.txt and the manifest is ignored.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // Jar contents from all AARs merge into one classes folder, and a later jar
                    // overwrites same-named files.
                    unzip(zip, classes);
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path out = dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzip(InputStream in, Path to) throws IOException {
        // Left unclosed because closing this wrapper would also close the enclosing AAR stream
        // that is still being read.
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips jar manifests and signature files, which every jar carries under the same
            // names.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")) continue;
            Path out = to.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** What API 29's aapt2 can't take: folders for API 30 and above, material's macros, android:lStar. */
    static void cleanResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : (Iterable<Path>) s::iterator) {
                // Drops qualifier folders for API 30 and up, e.g. values-v31 or values-night-v30,
                // while drawable-v23 stays.
                Matcher m = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) >= 30) deleteTree(d);
            }
        }
        List<Path> files = new ArrayList<>();
        try (Stream<Path> s = Files.walk(res)) {
            s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
        }
        // Macros are gathered from every file before any are expanded, since one file may use a
        // macro defined in another. A later definition of the same name wins.
        Map<String, String> macros = new LinkedHashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            Matcher m = macro.matcher(text);
            boolean found = false;
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
                found = true;
            }
            // Files holding definitions are rewritten without them.
            if (found) Files.writeString(f, m.replaceAll(""), StandardCharsets.UTF_8);
        }
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String out = text;
            // Up to five passes, so a macro whose value names another macro still resolves: if a
            // is @macro/b and b is @color/x, pass one gives @macro/b and pass two gives @color/x.
            // Unknown names stay as they are.
            for (int round = 0; round < 5 && out.contains("@macro/"); round++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(out);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    // quoteReplacement keeps $ and backslashes in macro values literal.
                    m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                }
                m.appendTail(sb);
                out = sb.toString();
            }
            // The platform's lStar attribute becomes the library's own lStar, both where it is
            // declared and where it is used.
            out = out.replace("<attr name=\"android:lStar\"/>", "<attr name=\"lStar\"/>")
                    .replace("android:lStar=", "app:lStar=");
            // Declares xmlns:app on the first selector tag when a file now uses app:lStar without
            // declaring it.
            if (out.contains("app:lStar=") && !out.contains("xmlns:app=")) {
                out = out.replaceFirst("<selector", "<selector xmlns:app=\"http://schemas.android.com/apk/res-auto\"");
            }
            // Only changed files are written back.
            if (!out.equals(text)) Files.writeString(f, out, StandardCharsets.UTF_8);
        }
    }

    /** androidx.core reads R.styleable.ColorStateListItem_android_lStar: alias it to the local attr. */
    static void aliasLStar(Path rDir) throws IOException {
        List<Path> rs = new ArrayList<>();
        try (Stream<Path> s = Files.walk(rDir)) {
            s.filter(p -> p.getFileName().toString().equals("R.java")).forEach(rs::add);
        }
        // Matches e.g. public static final int ColorStateListItem_lStar=3; and inserts below it
        // ColorStateListItem_android_lStar=3; with the same prefix and value. Only the first match
        // per file is changed.
        Pattern p = Pattern.compile("(public static (?:final )?int ColorStateListItem_)lStar(=\\d+;)");
        for (Path r : rs) {
            String text = Files.readString(r);
            Matcher m = p.matcher(text);
            if (m.find()) {
                Files.writeString(r, m.replaceFirst("$0\n      $1android_lStar$2"));
            }
        }
    }

    static void writeTestConfig(Path base, Path target, Path apk, Path manifest) throws IOException {
        // Robolectric reads this file from the test class path. The three keys point it at the
        // linked APK, the manifest and the package of the R class.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Latest modification time of the path and everything under it, or 0 when the path does not
     * exist.
     */
    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order lists children before their folder, so each folder is already
            // empty when it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        // aapt2 output goes straight to the build log.
        Process proc = new ProcessBuilder(cmd).inheritIO().start();
        if (proc.waitFor() != 0) {
            // Any non-zero exit fails the build. The command in the message is cut to its first
            // 400 characters.
            throw new IllegalStateException("failed: " + String.join(" ", cmd).replaceAll("(.{400}).*", "$1..."));
        }
    }
}
