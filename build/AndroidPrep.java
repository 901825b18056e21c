// Build step run by Maven (exec-maven-plugin) before compiling: copies the sources that are in the build, unpacks
// the AARs' classes onto the class path, and makes R and the resource package with Debian's aapt.
// Usage: java build/AndroidPrep.java BASEDIR "LEAVE-OUT PATTERNS"
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main runs three steps in a fixed order: copySources, then unpackAars, which also fills MACROS
 * and returns the library packages, then aapt, which needs both; running aapt first would leave
 * macros unresolved and no stub R classes.
 */
public class AndroidPrep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP = "com.talrator.jiajinglling";
    /**
     * Set once at the start of main; every other path is resolved against them, so no other method
     * works before main has set them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // The leave-out argument is optional; an empty string gives no patterns, so every file is
        // copied.
        copySources(args.length > 1 ? args[1] : "");
        List<String> packages = unpackAars();
        aapt(packages);
    }

    /** src/main/java without the leave-out list, into target/src (only while the list has entries). */
    static void copySources(String leaveOut) throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("src");
        // Clearing target/src first keeps files that are now left out from lingering after an
        // earlier run. It is also needed because Files.copy below, without REPLACE_EXISTING,
        // throws on a file that already exists.
        deleteTree(out);
        List<PathMatcher> skip = new ArrayList<>();
        // trim comes before the split so a leading space does not produce an empty first token; an
        // empty input still yields one empty token, which isEmpty drops.
        for (String p : leaveOut.trim().split("\\s+"))
            if (!p.isEmpty()) skip.add(FileSystems.getDefault().getPathMatcher("glob:" + p));
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                if (skip.stream().anyMatch(m -> m.matches(rel))) continue;
                Files.createDirectories(out.resolve(rel).getParent());
                Files.copy(f, out.resolve(rel));
            }
        }
    }

    /** Classes of each AAR into target/classes, its res (rewritten for aapt v1) into target/aar-res/NAME. */
    static List<String> unpackAars() throws IOException {
        List<String> packages = new ArrayList<>();
        Path aars = target.resolve("aars"), classes = target.resolve("classes"), res = target.resolve("aar-res");
        // Only aar-res is cleared. target/classes is kept, and unjar overwrites entries in it.
        deleteTree(res);
        Files.createDirectories(classes);
        List<Path> list;
        // AARs are handled in name order. Since unjar replaces existing files, a later AAR's copy
        // of the same class wins.
        try (Stream<Path> s = Files.list(aars)) { list = s.sorted().collect(Collectors.toList()); }
        for (Path aar : list) {
            // The file name without ".aar" becomes the folder under aar-res. rank later reads it,
            // so names starting with "material-" or "appcompat-" set the overlay order.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String rtxt = text(zip, "R.txt");
                // Only an AAR with a non-blank R.txt contributes its manifest package. Each such
                // package later gets a stub R class.
                if (rtxt != null && !rtxt.isBlank()) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text(zip, "AndroidManifest.xml"));
                    if (m.find()) packages.add(m.group(1));
                }
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Both classes.jar and any jar under libs/ are merged into the one
                    // target/classes folder.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
                        unjar(zip.getInputStream(e), classes);
                    else if (n.startsWith("res/") && keepResDir(n.split("/")[1])) {
                        Path to = res.resolve(name).resolve(n);
                        Files.createDirectories(to.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML is rewritten; images and other binary resources are copied byte
                        // for byte.
                        if (n.endsWith(".xml")) data = rewrite(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(to, data);
                    }
                }
            }
        }
        // what only the tests use (Robolectric's androidx.test) goes to the test classes
        try (Stream<Path> s = Files.list(target.resolve("test-aars"))) {
            for (Path aar : (Iterable<Path>) s::iterator) {
                // A test AAR that is also in aars is skipped, because its classes are already in
                // target/classes.
                if (Files.exists(aars.resolve(aar.getFileName()))) continue;
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry e = zip.getEntry("classes.jar");
                    // Only classes.jar is taken here; libs jars and resources of test-only AARs
                    // are not.
                    if (e != null) unjar(zip.getInputStream(e), target.resolve("test-classes"));
                }
            }
        }
        return packages;
    }

    /** aapt here knows API 29: resource folders for later versions are left out. */
    static boolean keepResDir(String dir) {
        // The first "-vNN" in the folder name decides. "drawable-anydpi-v24" gives 24 and is kept,
        // "values-v31" gives 31 and is dropped, and "values" has no match and is kept.
        Matcher m = Pattern.compile("-v(\\d+)").matcher(dir);
        return !m.find() || Integer.parseInt(m.group(1)) <= 29;
    }

    /**
     * Filled by rewrite while AARs are unpacked and read in aapt. A macro name defined twice keeps
     * the value seen last.
     */
    static final Map<String, String> MACROS = new HashMap<>();

    static String rewrite(String path, String xml) {
        // Newer resource forms become ones aapt v1 accepts. <id name="x"/> becomes an id item.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // A percentage dimen such as 50% becomes a fraction item, because a plain dimen cannot
        // hold a percentage.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">(-?[\\d.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // The format is dropped from attrs that reference android: attributes. This line handles
        // format before name, and the next line handles it after name.
        xml = xml.replaceAll("(<attr )format=\"[^\"]*\" (name=\"android:[^\"]+\")", "$1$2");
        xml = xml.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
        // aapt v1 does not know lStar here. Its declaration becomes a local attr named
        // android_lStar, and its style items and layout attributes are removed.
        xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        xml = xml.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        // Macros are recorded before they are stripped, because their references in other files
        // are only inlined in aapt after all AARs are read.
        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(xml);
        while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
        xml = xml.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // In layouts, "@id/" becomes "@+id/" so aapt creates an id that no values file declares.
        if (path.contains("/layout")) xml = xml.replaceAll("\"@id/", "\"@+id/");
        return xml;
    }

    static void aapt(List<String> packages) throws Exception {
        Path res = target.resolve("aar-res"), gen = target.resolve("generated-sources/r");
        // material's macros are inlined once all are known
        List<Path> xmls;
        // This walks only the unpacked AAR resources; src/main/res is left untouched.
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path p : xmls) {
            String x = Files.readString(p), y = x;
            // A reference is replaced only where it is followed by < or ", so with macros a and
            // ab, "@macro/a" never matches inside "@macro/ab".
            for (Map.Entry<String, String> e : MACROS.entrySet()) y = y.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            // Only files that changed are written back.
            if (!y.equals(x)) Files.writeString(p, y);
        }
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R under package folders in -J, -I links against the framework resources, and
        // --auto-add-overlay lets the later -S folders add new resources. --extra-packages makes
        // aapt write an R with the same ids for that package too.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", "com.calbevik.common", "-S", base.resolve("src/main/res").toString()));
        // -A is passed only when an assets folder exists.
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        List<Path> dirs;
        // Each AAR's res folder is added after src/main/res. aapt prefers the earlier -S folder,
        // so the app's own resources win, and resOrder sets the order among the AARs.
        try (Stream<Path> s = Files.list(res)) { dirs = s.map(d -> d.resolve("res")).filter(Files::isDirectory).sorted(AndroidPrep::resOrder).collect(Collectors.toList()); }
        for (Path d : dirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's output in the build log, and a non-zero exit stops the build
        // here.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // the app's R classes are opened to subclassing; each library's R names the app's
        for (String pkg : List.of(APP, "com.calbevik.common")) {
            Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            // Dropping final lets the generated stub classes below extend these nested R classes.
            Files.writeString(r, Files.readString(r).replace("public static final class", "public static class"));
        }
        String appR = Files.readString(gen.resolve(APP.replace('.', '/')).resolve("R.java"));
        // This matches only "public static class", which is why it must run after the replace
        // above. It collects names such as attr, id and layout.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(appR);
        List<String> types = new ArrayList<>();
        while (m.find()) types.add(m.group(1));
        // The TreeSet removes duplicate packages and sorts them. The app's own package is skipped,
        // since aapt already wrote its R.
        for (String pkg : new TreeSet<>(packages)) {
            if (pkg.equals(APP)) continue;
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            // Each library's R.layout, R.id and so on extends the app's class of the same name.
            // For example, lib.R.layout.foo resolves by inheritance to the app's R.layout.foo id.
            for (String t : types) sb.append("  public static final class ").append(t).append(" extends ").append(APP).append(".R.").append(t).append(" {}\n");
            Files.writeString(f, sb.append("}\n").toString());
        }
        // Robolectric reads this file from the test class path to find the manifest, the resource
        // package built above and the R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP + "\n");
    }

    /** material before appcompat, so that material's values win where both define one. */
    static int resOrder(Path a, Path b) {
        return Integer.compare(rank(a), rank(b)) != 0 ? Integer.compare(rank(a), rank(b)) : a.compareTo(b);
    }

    static int rank(Path p) {
        // p is aar-res/NAME/res, so the parent's name is the AAR name.
        String n = p.getParent().getFileName().toString();
        return n.startsWith("material-") ? 0 : n.startsWith("appcompat-") ? 1 : 2;
    }

    static String text(ZipFile zip, String name) throws IOException {
        ZipEntry e = zip.getEntry(name);
        // Returns null when the entry is absent; otherwise the whole entry is decoded as UTF-8.
        return e == null ? null : new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                String n = e.getName();
                // The jar manifest and signature files directly under META-INF are kept out of the
                // shared class folder that many jars merge into.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path to = classes.resolve(e.getName());
                Files.createDirectories(to.getParent());
                // Files.copy reads only the current entry from the ZipInputStream.
                // REPLACE_EXISTING lets a later jar's file overwrite an earlier one of the same
                // name.
                Files.copy(jar, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
