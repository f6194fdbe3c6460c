/*
 * Turns Maven's resolved AAR lists and the app's res folder into classes, R sources and a resource
 * apk, passing everything through files under the target directory rather than shared fields. main
 * runs the steps in a fixed order: AARs are unpacked and their values files rewritten before aapt
 * reads them, and the swapped res copy and the generated ids file must exist before the aapt
 * command is built. unswapApk and the R.java rewrite can only run on aapt's output. The binary
 * walkers edit bytes in place through swapId and swapType, a symmetric swap that serves both
 * directions.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The project's build tool, run by Maven at generate-sources (java tools/AndroidBuild.java BASEDIR TARGET FRAMEWORK_RES).
 *
 * 1. Unpacks every AAR that Maven resolved (target/aars.txt; test-only ones from target/test-aars.txt) and puts its classes.jar
 *    and libs/*.jar into target/classes (test-only ones into target/test-classes).
 * 2. Runs Debian's aapt (v1) once over the app's resources and every AAR's resources: R.java for the app and each library
 *    package, and the resource apk that Robolectric loads. aapt v1 insists that attr is type 0x01, while the code's numeric ids
 *    put anim at 0x01 and attr at 0x03; so aapt runs on a copy of res/ whose public.xml swaps the two type ids, and the swap is
 *    undone afterwards in resources.arsc, in every compiled XML file and in the R.java files.
 * 3. Writes com/android/tools/test_config.properties for Robolectric.
 */
public final class AndroidBuild {

    /**
     * An AAR whose manifest names this package adds no extra R package, and the same value is
     * written as the test config's custom package.
     */
    private static final String APP_PACKAGE = "com.jalnorix.market";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        Path framework = Paths.get(args[2]);

        // A missing list file gives an empty list, so a project with no AARs still builds.
        List<Path> appAars = readList(target.resolve("aars.txt"));
        List<Path> testAars = readList(target.resolve("test-aars.txt"));
        // An AAR on both lists counts as an app AAR only, so its classes land once in
        // target/classes and not again in test-classes.
        testAars.removeAll(appAars);

        Path aarDir = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        // The TreeSet drops duplicate library packages and sorts them, so the --extra-packages
        // argument does not depend on the order of the AAR list.
        Set<String> packages = new TreeSet<>();
        for (Path aar : appAars) {
            Path dir = unpackAar(aar, aarDir, target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // This must run before aapt because it rewrites the unpacked values files in
                // place. On a cached AAR it runs again but finds nothing left to change.
                fixAapt2Syntax(res);
                resDirs.add(res);
            }
            // A library with no manifest or no package attribute adds no R package.
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && !pkg.equals(APP_PACKAGE)) {
                packages.add(pkg);
            }
        }
        // Test-only AARs contribute classes but never resources, so their res folders do not reach
        // aapt.
        for (Path aar : testAars) {
            unpackAar(aar, aarDir, target.resolve("test-classes"));
        }

        Path appRes = target.resolve("res-swapped");
        // The copy is rebuilt on every run. copyTree copies without replacing, so it would fail on
        // files left over from the previous run.
        deleteTree(appRes);
        copyTree(base.resolve("src/main/res"), appRes);
        Path publicXml = appRes.resolve("values/public.xml");
        if (Files.exists(publicXml)) {
            // Only the app's own public.xml is rewritten. An app without one has no fixed ids to
            // swap.
            Files.writeString(publicXml, swapPublicTypes(Files.readString(publicXml)));
        }

        Path idsRes = target.resolve("res-ids");
        deleteTree(idsRes);
        Files.createDirectories(idsRes.resolve("values"));
        List<Path> allRes = new ArrayList<>();
        allRes.add(appRes);
        allRes.addAll(resDirs);
        // The ids are gathered over the swapped app copy and every app AAR's res folder. They are
        // written to a separate -S folder, so src/main/res stays untouched.
        Files.writeString(idsRes.resolve("values/ids.xml"), forwardIds(allRes, appRes));

        Path rSwapped = target.resolve("r-swapped");
        deleteTree(rSwapped);
        Files.createDirectories(rSwapped);
        Path apkSwapped = target.resolve("resources-swapped.ap_");
        // -m places each R.java under folders named after its package. --auto-add-overlay lets a
        // later -S folder add resources that earlier folders lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework.toString()));
        for (Path res : allRes) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        cmd.add("-S");
        cmd.add(idsRes.toString());
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.addAll(List.of("-J", rSwapped.toString(), "-F", apkSwapped.toString()));
        // inheritIO sends aapt's messages to the Maven log. A non-zero exit stops the build before
        // any output is unswapped.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Path apk = target.resolve("resources.ap_");
        unswapApk(apkSwapped, apk);

        Path rOut = target.resolve("generated-sources/r");
        deleteTree(rOut);
        // Each generated R.java keeps its package folder path, gets type ids 0x01 and 0x03
        // exchanged and has its comments stripped. rOut is cleared first, so R files of a removed
        // library do not linger.
        try (Stream<Path> files = Files.walk(rSwapped)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Path out = rOut.resolve(rSwapped.relativize(file));
                Files.createDirectories(out.getParent());
                Files.writeString(out, unswapJava(Files.readString(file)));
            }
        }

        // Robolectric looks this file up on the test classpath. The manifest entry points at the
        // app's source manifest.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    private static List<Path> readList(Path file) throws IOException {
        List<Path> list = new ArrayList<>();
        if (Files.exists(file)) {
            // Splits on the platform's path separator (a colon on Unix, a semicolon on Windows)
            // and trims each part. Blank parts left by doubled separators are dropped.
            for (String part : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
                if (!part.isBlank()) {
                    list.add(Paths.get(part.trim()));
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- AARs

    private static Path unpackAar(Path aar, Path aarDir, Path classesDir) throws IOException {
        // The AAR's file name without .aar names both its unpack folder and its stamp. For
        // example, foo-1.2.aar unpacks to aar/foo-1.2 and leaves the stamp classes/.aar-foo-1.2.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarDir.resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // Both stamps are needed. Cleaning only the classes folder removes the second stamp, which
        // forces a fresh unpack even though the aar folder survived.
        if (Files.exists(stamp) && Files.exists(classesDir.resolve(".aar-" + name))) {
            return dir;
        }
        // Clearing the folder first drops any files a half-finished earlier unpack left behind.
        deleteTree(dir);
        unzip(aar, dir);
        Files.createDirectories(classesDir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> files = Files.list(libs)) {
                files.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        // Jars are unzipped in order into the shared classes folder, replacing existing files, so
        // a class present in two jars ends up as the later jar's copy.
        for (Path jar : jars) {
            unzip(jar, classesDir);
        }
        // The stamps are written only after every jar is extracted, so an unpack that throws
        // midway is redone on the next run.
        Files.writeString(stamp, "");
        Files.writeString(classesDir.resolve(".aar-" + name), "");
        return dir;
    }

    private static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                Path out = dir.resolve(entry.getName()).normalize();
                // Entries whose normalized path would leave dir are skipped, as is everything
                // under META-INF, so the jars' manifests and signature files never reach the
                // classes folder.
                if (!out.startsWith(dir) || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent folders are created for files too, because a zip need not list a
                    // directory entry before the files inside it.
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        // Takes the first package attribute found anywhere in the text, without parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Rewrites the aapt2-only syntax of the AARs' values files into what aapt v1 reads. */
    private static void fixAapt2Syntax(Path res) throws IOException {
        // Matches both the self-closing and the empty-pair form of an id tag. For example, <id
        // name="a"/> becomes <item type="id" name="a"/>.
        Pattern idTag = Pattern.compile("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
        // The lookahead limits this to attr tags whose name starts with android:. Only the format
        // attribute is removed from them; all other attr tags are left as they are.
        Pattern androidAttr = Pattern.compile("<attr(?=[^>]*name=\"android:)[^>]*>");
        try (Stream<Path> files = Files.walk(res)) {
            // Only XML files sitting directly in a folder whose name starts with values are
            // touched, such as values or values-v21.
            for (Path file : (Iterable<Path>) files.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(file);
                String fixed = idTag.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                Matcher m = androidAttr.matcher(fixed);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    // quoteReplacement stops any $ or backslash in the tag text from being read as
                    // a group reference.
                    m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                }
                m.appendTail(sb);
                fixed = sb.toString();
                // A file is rewritten only when its text changed, so cached AARs are left alone on
                // later runs.
                if (!fixed.equals(text)) {
                    Files.writeString(file, fixed);
                }
            }
        }
    }

    /** Declares every @+id of every layout up front, since aapt v1 rejects a forward @id reference. */
    private static String forwardIds(List<Path> resDirs, Path appRes) throws IOException {
        Set<String> ids = new TreeSet<>();
        Set<String> declared = new LinkedHashSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        // Accepts type and name in either order inside an item tag. Only one of the two groups
        // matches, hence the null check below.
        Pattern itemId = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        for (Path res : resDirs) {
            try (Stream<Path> files = Files.walk(res)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    String text = Files.readString(file);
                    Matcher m = plusId.matcher(text);
                    while (m.find()) {
                        ids.add(m.group(1));
                    }
                    // Declarations are collected only from the app's copy, so an id declared in a
                    // library still gets a line in the generated file.
                    if (res.equals(appRes)) {
                        Matcher d = itemId.matcher(text);
                        while (d.find()) {
                            declared.add(d.group(1) != null ? d.group(1) : d.group(2));
                        }
                    }
                }
            }
        }
        // For example, if an app layout uses @+id/title and app values declare <item type="id"
        // name="title"/>, title gets no line. An @+id/row found only in a library layout is
        // declared.
        ids.removeAll(declared);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) {
            sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        return sb.append("</resources>\n").toString();
    }

    // ---------------------------------------------------------------- the anim/attr type swap

    private static int swapType(int type) {
        // Exchanges types 1 and 3 and returns every other type unchanged, so applying it twice
        // restores the input.
        return type == 1 ? 3 : type == 3 ? 1 : type;
    }

    private static int swapId(int id) {
        // Only ids of the app package 0x7f move; framework ids such as 0x01010000 pass through
        // unchanged.
        if ((id >>> 24) != 0x7f) {
            return id;
        }
        int type = (id >>> 16) & 0xff;
        // The mask clears the type byte before the swapped type goes back in. For example,
        // 0x7f010005 becomes 0x7f030005, while 0x7f020005 stays as it is.
        return (id & 0xff00ffff) | (swapType(type) << 16);
    }

    private static String swapPublicTypes(String text) {
        Matcher m = Pattern.compile("<public[^>]*>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String tag = m.group();
            // Tags of other types are copied unchanged. unswapJava works here because the swap is
            // symmetric; for example, an attr id 0x7f030000 becomes 0x7f010000 for aapt.
            if (tag.contains("type=\"attr\"") || tag.contains("type=\"anim\"")) {
                tag = unswapJava(tag);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String unswapJava(String text) {
        // Matches only app-package literals whose type byte is 01 or 03, so other types and
        // framework ids are left as they are.
        Matcher m = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
        }
        m.appendTail(sb);
        // After the swap, block comments are removed first, then every line that holds nothing but
        // a // comment.
        return sb.toString().replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("(?m)^\\s*//.*\\n", "");
    }

    private static void unswapApk(Path in, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(in.toFile());
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                byte[] data;
                try (InputStream is = zip.getInputStream(entry)) {
                    data = is.readAllBytes();
                }
                // ByteBuffer.wrap shares the array, so the in-place edits below end up in data,
                // which is what gets written out.
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (entry.getName().equals("resources.arsc")) {
                    unswapTable(buf);
                } else if (data.length > 8 && buf.getShort(0) == 0x0003) {
                    unswapXml(buf);
                }
                ZipEntry copy = new ZipEntry(entry.getName());
                // A stored entry needs its size and CRC set before putNextEntry, so both are
                // computed from the edited bytes. Every entry is written uncompressed.
                copy.setMethod(ZipEntry.STORED);
                copy.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                copy.setCrc(crc.getValue());
                zos.putNextEntry(copy);
                zos.write(data);
                zos.closeEntry();
            }
        }
    }

    private static void fixValue(ByteBuffer buf, int valueOffset) {
        // Byte 3 of a resource value holds its data type. 0x01, 0x02, 0x07 and 0x08 are the
        // reference and attribute kinds, whose data is a resource id.
        int dataType = buf.get(valueOffset + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            buf.putInt(valueOffset + 4, swapId(buf.getInt(valueOffset + 4)));
        }
    }

    private static void unswapTable(ByteBuffer buf) {
        // Skips the table header by its own header size, then walks the top-level chunks by their
        // sizes. Only package chunks are edited.
        int offset = buf.getShort(2) & 0xffff;
        while (offset < buf.limit()) {
            int type = buf.getShort(offset) & 0xffff;
            int size = buf.getInt(offset + 4);
            if (type == 0x0200) {
                unswapPackage(buf, offset, size);
            }
            offset += size;
        }
    }

    private static void unswapPackage(ByteBuffer buf, int start, int size) {
        // The package id follows the eight-byte chunk header; packages other than 0x7f are left
        // alone.
        if (buf.getInt(start + 8) != 0x7f) {
            return;
        }
        // The type string offset follows the id and the 256-byte UTF-16 package name. Type ids
        // count from 1, so the first string offset names type 1 and the one eight bytes further
        // names type 3; exchanging them swaps those two type names.
        int typeStrings = start + buf.getInt(start + 8 + 4 + 256);
        int headerSize = buf.getShort(typeStrings + 2) & 0xffff;
        int first = typeStrings + headerSize;
        int swap = buf.getInt(first);
        buf.putInt(first, buf.getInt(first + 8));
        buf.putInt(first + 8, swap);

        // Walks the chunks inside this package, from the end of its header to the package's end.
        int offset = start + (buf.getShort(start + 2) & 0xffff);
        int end = start + size;
        while (offset < end) {
            int type = buf.getShort(offset) & 0xffff;
            int chunkHeader = buf.getShort(offset + 2) & 0xffff;
            int chunkSize = buf.getInt(offset + 4);
            // A type spec chunk only needs its id byte swapped.
            if (type == 0x0202) {
                buf.put(offset + 8, (byte) swapType(buf.get(offset + 8) & 0xff));
            } else if (type == 0x0201) {
                // A type chunk gets its id byte swapped and then the ids inside each entry. An
                // entry offset of -1 marks an entry with no value in this configuration.
                buf.put(offset + 8, (byte) swapType(buf.get(offset + 8) & 0xff));
                int count = buf.getInt(offset + 12);
                int entriesStart = offset + buf.getInt(offset + 16);
                for (int i = 0; i < count; i++) {
                    int entryOffset = buf.getInt(offset + chunkHeader + 4 * i);
                    if (entryOffset == -1) {
                        continue;
                    }
                    int entry = entriesStart + entryOffset;
                    int entrySize = buf.getShort(entry) & 0xffff;
                    int flags = buf.getShort(entry + 2) & 0xffff;
                    // A complex entry (flag 0x0001) holds a parent id at byte 8 and a count at
                    // byte 12. After its header come that many 12-byte map items, each a key id
                    // followed by a value. A simple entry's single value follows its header
                    // directly.
                    if ((flags & 0x0001) != 0) {
                        buf.putInt(entry + 8, swapId(buf.getInt(entry + 8)));
                        int mapCount = buf.getInt(entry + 12);
                        int map = entry + entrySize;
                        for (int j = 0; j < mapCount; j++, map += 12) {
                            buf.putInt(map, swapId(buf.getInt(map)));
                            fixValue(buf, map + 4);
                        }
                    } else {
                        fixValue(buf, entry + entrySize);
                    }
                }
            }
            offset += chunkSize;
        }
    }

    private static void unswapXml(ByteBuffer buf) {
        int offset = buf.getShort(2) & 0xffff;
        while (offset < buf.limit()) {
            int type = buf.getShort(offset) & 0xffff;
            int headerSize = buf.getShort(offset + 2) & 0xffff;
            int size = buf.getInt(offset + 4);
            if (type == 0x0180) {
                // The resource map is a plain array of attribute ids, four bytes each, and every
                // one is swapped.
                for (int p = offset + headerSize; p < offset + size; p += 4) {
                    buf.putInt(p, swapId(buf.getInt(p)));
                }
            } else if (type == 0x0102) {
                // The element extension follows the node header. Each attribute's typed value sits
                // 12 bytes into the attribute, after its namespace, name and raw value.
                int ext = offset + headerSize;
                int attributeStart = buf.getShort(ext + 8) & 0xffff;
                int attributeSize = buf.getShort(ext + 10) & 0xffff;
                int attributeCount = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attributeCount; i++) {
                    fixValue(buf, ext + attributeStart + i * attributeSize + 12);
                }
            } else if (type == 0x0104) {
                // A text chunk carries one typed value after its four-byte data index.
                fixValue(buf, offset + headerSize + 4);
            }
            // Any other chunk, such as the string pool or namespace chunks, is skipped by its
            // size.
            offset += size;
        }
    }

    // ---------------------------------------------------------------- files

    private static void copyTree(Path from, Path to) throws IOException {
        // A missing source still yields an existing, empty target folder.
        if (!Files.isDirectory(from)) {
            Files.createDirectories(to);
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            // Walk lists each folder before its contents, so a folder exists before files are
            // copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path out = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(out);
                } else {
                    Files.copy(file, out);
                }
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse path order puts every file and subfolder ahead of the folder that holds it,
            // so each folder is already empty when it is deleted.
            for (Path file : (Iterable<Path>) files.sorted(java.util.Comparator.reverseOrder())::iterator) {
                Files.delete(file);
            }
        }
    }
}
