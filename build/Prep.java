// Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that Maven can't put
// on a class path, copies their classes into target/classes (test-only ones into target/test-classes),
// runs Debian's aapt once to make R and the resource apk, and writes Robolectric's test_config.properties.
// Arguments: project dir, framework-res.apk, runtime AAR class path, test AAR class path.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Prep {
    public static void main(String[] args) throws Exception {
        // The first argument is the project directory and every output goes under its target
        // folder; the second argument is handed to aapt as the framework resource package to build
        // against.
        Path base = Paths.get(args[0]), target = base.resolve("target");
        // Missing third and fourth arguments count as empty class paths, which split turns into
        // empty lists.
        List<String> runtime = split(args.length > 2 ? args[2] : "");
        List<String> test = split(args.length > 3 ? args[3] : "");
        // Removing the runtime entries means an AAR on both class paths is unpacked once, into
        // target/classes; for example runtime [a.aar] and test [a.aar, b.aar] leave test as
        // [b.aar].
        test.removeAll(runtime);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[1], "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        List<String> assets = new ArrayList<>(), packages = new ArrayList<>();
        for (String aar : runtime) {
            Path dir = unpack(aar, target, target.resolve("classes"));
            // Each AAR's res folder is added as a further -S after the app's own.
            if (Files.isDirectory(dir.resolve("res"))) cmd.addAll(List.of("-S", dir.resolve("res").toString()));
            if (Files.isDirectory(dir.resolve("assets"))) assets.add(dir.resolve("assets").toString());
            Path rtxt = dir.resolve("R.txt");
            // Only AARs with a non-empty R.txt add their manifest package to --extra-packages, so
            // aapt also writes an R class in that package; an AAR that has an R.txt but no package
            // attribute adds nothing.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // Test-only AARs supply classes only; their resources and assets never reach aapt.
        for (String aar : test) unpack(aar, target, target.resolve("test-classes"));
        for (String a : assets) cmd.addAll(List.of("-A", a));
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        // The R source folder is created first because aapt writes into it.
        Files.createDirectories(target.resolve("generated-sources/r"));
        // inheritIO sends aapt's output to the build log, and a non-zero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Written last because it points Robolectric at the manifest and at the resources.ap_ that
        // aapt has just produced.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.mellabex.go\n");
    }

    static List<String> split(String path) {
        List<String> list = new ArrayList<>();
        // Splits on the platform path separator and keeps only entries ending in .aar, which drops
        // jars, folders and empty strings.
        for (String s : path.split(File.pathSeparator)) if (s.endsWith(".aar")) list.add(s);
        return list;
    }

    // Unzips one AAR under target/aars and extracts its classes.jar and libs/*.jar into classes.
    static Path unpack(String aar, Path target, Path classes) throws IOException {
        // The folder name is the file name with every .aar removed.
        String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
        Path dir = target.resolve("aars").resolve(name);
        unzip(Files.newInputStream(Paths.get(aar)), dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                libs.forEach(jars::add);
            }
        // Jars are extracted one after another into the same classes folder, so a later jar
        // replaces same-named class files of an earlier one; the order of libs is whatever the
        // directory stream gives.
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
        return dir;
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dir, such as ../x, are skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads only the current entry and leaves the zip stream open, so
                    // the loop can go on to the next entry; existing files are overwritten.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
