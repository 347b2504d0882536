/*
 * Stand-in for the document conversion server, which can't be had here. It speaks the protocol
 * as the app's client (app.convert2, app.signature.RequestSigner) speaks it, on loopback, at the
 * base URL the app reads from the system property "docs.server.url":
 *   POST /file_status, /file_upload (multipart, MD5 check per chunk), /file_merge (MD5 of the
 *   whole file), /task_query; GET /files/... honouring Range; GET /config (the licence/config
 *   server: it always refuses); GET /fenbevo_plug (the book plug-in: a key and the URL of a
 *   plug-in zip, AES-encrypted as the security-key stand-in in stubs/java decrypts them);
 *   GET /faqstatic/index.html (the help page).
 * Conversion is computed from the uploaded file and handed on to served libraries: PDF and AI
 * pages through PDFBox, PSD through the TwelveMonkeys PSD reader, VSDX through Apache POI, iWork
 * packages through the preview they carry. Binary VSD and other formats get a plain stand-in
 * page that lists the file's name, size and the text POI finds in it.
 * Start: mvn test-compile, then
 *   java -cp target/test-classes:$(cat target/classpath.txt) docserver.ConversionServer [port]
 */
package docserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.poi.hdgf.extractor.VisioTextExtractor;
import org.apache.poi.xdgf.usermodel.XDGFPage;
import org.apache.poi.xdgf.usermodel.XmlVisioDocument;
import org.apache.poi.xdgf.usermodel.shape.ShapeRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversionServer {
    /** The page limit the client reports as over_limit. */
    static final int MAX_PAGES = 99;

    final HttpServer http;
    final File root;
    final Map<String, Task> tasks = new ConcurrentHashMap<>();
    final ExecutorService workers = Executors.newFixedThreadPool(2);

    static final class Task {
        volatile int status = 1;          // 1 running, 0 done, 3 failed
        volatile String error;
        final String id, format;
        final List<String> pages = new ArrayList<>();
        boolean overLimit;
        File output;

        Task(String id, String format) {
            this.id = id;
            this.format = format;
        }
    }

    public ConversionServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        root = Files.createTempDirectory("docserver").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(8));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public ConversionServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ConversionServer server = new ConversionServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("conversion server stand-in at " + server.baseUrl());
    }

    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, new File(root, path.substring(7)));
                return;
            }
            if (path.equals("/config")) {
                System.out.println("licence/config server stand-in: " + path + " refused");
                reply(ex, error(1, "licence refused"));
                return;
            }
            if (path.equals("/faqstatic/index.html")) {
                byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Help</title></head><body>"
                        + "<h1>Help and feedback</h1><p>Questions about opening documents are answered here.</p>"
                        + "</body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, page.length);
                ex.getResponseBody().write(page);
                return;
            }
            if (path.equals("/fenbevo_plug")) {
                reply(ex, fenbevoPlugin(ex.getRequestURI().getRawQuery()));
                return;
            }
            if (ex.getRequestHeaders().getFirst("X-AI-GATEWAY-SIGNATURE") == null
                    || ex.getRequestHeaders().getFirst("X-AI-GATEWAY-APP-ID") == null) {
                reply(ex, error(401, "unsigned request"));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            switch (path) {
                case "/file_status": reply(ex, fileStatus(new JSONObject(new String(body, StandardCharsets.UTF_8)))); break;
                case "/file_upload": reply(ex, fileUpload(ex.getRequestHeaders().getFirst("Content-Type"), body)); break;
                case "/file_merge": reply(ex, fileMerge(new JSONObject(new String(body, StandardCharsets.UTF_8)))); break;
                case "/task_query": reply(ex, taskQuery(new JSONObject(new String(body, StandardCharsets.UTF_8)))); break;
                default: ex.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            try {
                reply(ex, error(500, String.valueOf(e)));
            } catch (Exception ignored) {
                // the reply was under way already
            }
        } finally {
            ex.close();
        }
    }

    static JSONObject ok(JSONObject result) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "success").put("result", result);
    }

    static JSONObject error(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("result", "");
    }

    static void reply(HttpExchange ex, JSONObject json) throws IOException, JSONException {
        byte[] out = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
    }

    File chunkDir(String fileId) {
        return new File(root, "chunks/" + fileId.replaceAll("[^\\w-]", "_"));
    }

    /** All chunks of a file that has been merged before answer as present; else code 404. */
    JSONObject fileStatus(JSONObject req) throws JSONException {
        File merged = new File(chunkDir(req.getString("file_id")), "merged");
        File[] parts = chunkDir(req.getString("file_id")).listFiles((d, n) -> n.matches("\\d+"));
        if (!merged.exists() || parts == null) {
            return error(404, "file not found");
        }
        JSONArray chunks = new JSONArray();
        for (int i = 1; i <= parts.length; i++) {
            chunks.put(i);
        }
        return ok(new JSONObject().put("file_chunks", chunks));
    }

    /**
     * The book plug-in: its page zip (a VERSION file the app checks, and the page) is made on
     * first use; the key and the zip's URL go out encrypted for the device key. The request's
     * encryKey must decrypt to "12345", as the client encrypts it.
     */
    JSONObject fenbevoPlugin(String query) throws Exception {
        String encryKey = null;
        for (String pair : String.valueOf(query).split("&")) {
            if (pair.startsWith("encryKey=")) {
                encryKey = URLDecoder.decode(pair.substring(9), "UTF-8");
            }
        }
        String plain = null;
        try {
            plain = new String(Aes.decrypt(encryKey), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // not encrypted for this key
        }
        if (!"12345".equals(plain)) {
            return error(403, "bad encryKey");
        }
        File zip = new File(root, "plugins/fenbevo.zip");
        synchronized (this) {
            if (!zip.exists()) {
                zip.getParentFile().mkdirs();
                try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
                    out.putNextEntry(new ZipEntry("VERSION"));
                    out.write("10".getBytes(StandardCharsets.UTF_8));
                    out.putNextEntry(new ZipEntry("index.html"));
                    // the plug-in page runs the book viewer script that the app serves from its assets
                    out.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                            + "<script src=\"https://com.vivo.alldocument.fenbevo/fenbevo.js\"></script></head>"
                            + "<body class=\"light\"><div id=\"sheet\"></div><script>fenbevoOpen();</script></body></html>")
                            .getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
            }
        }
        byte[] key = new byte[16];
        new java.security.SecureRandom().nextBytes(key);
        JSONObject result = new JSONObject()
                .put("en_rsa_private_key", Aes.encrypt(Base64.getEncoder().encodeToString(key).getBytes(StandardCharsets.UTF_8)))
                .put("en_fenbevo_plug", Aes.encrypt((baseUrl() + "files/plugins/fenbevo.zip").getBytes(StandardCharsets.UTF_8)));
        return new JSONObject().put("code", 0).put("msg", "ok").put("result", result.toString());
    }

    /** AES-128/CBC/PKCS5 under the security-key stand-in's own key; Base64url(iv || body). */
    static final class Aes {
        static javax.crypto.spec.SecretKeySpec key() throws Exception {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest("docs-stand-in-security-key".getBytes(StandardCharsets.UTF_8));
            return new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(digest, 16), "AES");
        }

        static String encrypt(byte[] data) throws Exception {
            byte[] iv = new byte[16];
            new java.security.SecureRandom().nextBytes(iv);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key(), new javax.crypto.spec.IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = java.util.Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        }

        static byte[] decrypt(String text) throws Exception {
            byte[] in = Base64.getUrlDecoder().decode(text);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key(), new javax.crypto.spec.IvParameterSpec(in, 0, 16));
            return cipher.doFinal(in, 16, in.length - 16);
        }
    }

    JSONObject fileUpload(String contentType, byte[] body) throws Exception {
        Map<String, byte[]> fields = Multipart.parse(contentType, body);
        String fileId = text(fields, "file_id");
        byte[] data = fields.get("file");
        if (fileId == null || data == null || text(fields, "chunk_num") == null) {
            return error(1002, "missing fields");
        }
        if (data.length > 2 * 1024 * 1024) {
            return error(1003, "chunk too large");
        }
        if (!md5(data).equalsIgnoreCase(String.valueOf(text(fields, "check_sum")))) {
            return error(1005, "check_sum mismatch");
        }
        File dir = chunkDir(fileId);
        dir.mkdirs();
        Files.write(new File(dir, String.valueOf(Integer.parseInt(text(fields, "chunk_num")))).toPath(), data);
        return ok(new JSONObject().put("chunk_num", Integer.parseInt(text(fields, "chunk_num"))));
    }

    static String text(Map<String, byte[]> fields, String name) {
        byte[] v = fields.get(name);
        return v == null ? null : new String(v, StandardCharsets.UTF_8);
    }

    JSONObject fileMerge(JSONObject req) throws Exception {
        File dir = chunkDir(req.getString("file_id"));
        int count = req.getInt("chunk_count");
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int i = 1; i <= count; i++) {
            File part = new File(dir, String.valueOf(i));
            if (!part.exists()) {
                return error(1006, "chunk " + i + " missing");
            }
            all.write(Files.readAllBytes(part.toPath()));
        }
        byte[] file = all.toByteArray();
        if (req.has("file_md5") && !md5(file).equalsIgnoreCase(req.getString("file_md5"))) {
            return error(1007, "file_md5 mismatch");
        }
        Files.write(new File(dir, "merged").toPath(), file);
        String input = req.optString("input_format", "").toLowerCase(Locale.ROOT);
        JSONArray formats = req.getJSONArray("output_format");
        JSONObject taskIds = new JSONObject();
        for (int i = 0; i < formats.length(); i++) {
            String format = formats.getString(i);
            Task task = new Task(UUID.randomUUID().toString().replace("-", ""), format);
            tasks.put(task.id, task);
            workers.execute(() -> convert(task, file, input));
            taskIds.put(format, new JSONObject().put("task_id", task.id));
        }
        return ok(new JSONObject().put("tasks", taskIds));
    }

    JSONObject taskQuery(JSONObject req) throws JSONException {
        Task task = tasks.get(req.getString("task_id"));
        if (task == null) {
            return error(404, "task not found");
        }
        JSONObject result = new JSONObject().put("status", task.status);
        if (task.status == 3) {
            result.put("msg", task.error);
        } else if (task.status == 0) {
            JSONArray list = new JSONArray();
            for (String page : task.pages) {
                list.put(baseUrl() + "files/" + task.id + "/" + page);
            }
            result.put("over_limit", task.overLimit ? 1 : 0).put("pic_format", "png").put("pic_list", list)
                    .put("url", baseUrl() + "files/" + task.id + "/" + task.output.getName())
                    .put("file_size", task.output.length());
        }
        return ok(result);
    }

    void convert(Task task, byte[] file, String input) {
        try {
            List<BufferedImage> pages = render(file, input);
            task.overLimit = pages.size() > MAX_PAGES;
            if (task.overLimit) {
                pages = pages.subList(0, MAX_PAGES);
            }
            File dir = new File(root, task.id);
            dir.mkdirs();
            for (int i = 0; i < pages.size(); i++) {
                ImageIO.write(pages.get(i), "png", new File(dir, (i + 1) + ".png"));
                task.pages.add((i + 1) + ".png");
            }
            task.output = new File(dir, "out." + task.format);
            writeOutput(task.format, pages, file, task.output);
            task.status = 0;
        } catch (Exception e) {
            task.error = String.valueOf(e);
            task.status = 3;
        }
    }

    /** The pages of a document as images, by its format. */
    static List<BufferedImage> render(byte[] file, String input) throws Exception {
        List<BufferedImage> pages = new ArrayList<>();
        switch (input) {
            case "pdf":
            case "ai":
                return renderPdf(file);
            case "psd":
            case "psb":
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
                if (image == null) {
                    throw new IOException("not a PSD file");
                }
                pages.add(image);
                return pages;
            case "vsdx":
                try (XmlVisioDocument doc = new XmlVisioDocument(new ByteArrayInputStream(file))) {
                    for (XDGFPage page : doc.getPages()) {
                        File tmp = File.createTempFile("page", ".png");
                        // the scale is pixels an inch (a Visio page is measured in inches), as PDF pages at 1.5
                        org.apache.poi.xdgf.util.VsdxToPng.renderToPng(page, tmp, 108.0, new ShapeRenderer());
                        pages.add(ImageIO.read(tmp));
                        tmp.delete();
                    }
                }
                return pages;
            case "vsd":
                try (VisioTextExtractor text = new VisioTextExtractor(new ByteArrayInputStream(file))) {
                    pages.add(textPage(input, file.length, text.getText()));
                }
                return pages;
            case "pages":
            case "numbers":
            case "key":
                return renderIWork(file, input);
            default:
                pages.add(textPage(input, file.length, ""));
                return pages;
        }
    }

    static List<BufferedImage> renderPdf(byte[] file) throws IOException {
        List<BufferedImage> pages = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(file)) {
            PDFRenderer renderer = new PDFRenderer(doc);
            for (int i = 0; i < doc.getNumberOfPages() && i <= MAX_PAGES; i++) {
                pages.add(renderer.renderImage(i, 1.5f));
            }
        }
        return pages;
    }

    /** iWork packages carry a preview: QuickLook/Preview.pdf, or a preview/thumbnail image. */
    static List<BufferedImage> renderIWork(byte[] file, String input) throws IOException {
        byte[] image = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith("preview.pdf")) {
                    return renderPdf(zip.readAllBytes());
                }
                if (image == null && (name.endsWith("preview.jpg") || name.endsWith("thumbnail.jpg") || name.endsWith(".png") && name.contains("preview"))) {
                    image = zip.readAllBytes();
                }
            }
        }
        List<BufferedImage> pages = new ArrayList<>();
        BufferedImage preview = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        pages.add(preview != null ? preview : textPage(input, file.length, "no preview in the package"));
        return pages;
    }

    /** The plain stand-in page: the format, the size and any text found, drawn on white. */
    static BufferedImage textPage(String format, int size, String text) {
        BufferedImage page = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 595, 842);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
        int y = 40;
        g.drawString(format.toUpperCase(Locale.ROOT) + " document, " + size + " bytes", 30, y);
        for (String line : text.split("\n")) {
            if ((y += 20) > 820) {
                break;
            }
            g.drawString(line, 30, y);
        }
        g.dispose();
        return page;
    }

    /** pdf: the pages in a PDF; pic: one long picture; html: a page of the pictures; else the file. */
    static void writeOutput(String format, List<BufferedImage> pages, byte[] file, File out) throws IOException {
        switch (format) {
            case "pdf":
                try (PDDocument doc = new PDDocument()) {
                    for (BufferedImage image : pages) {
                        PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
                        doc.addPage(page);
                        PDImageXObject x = LosslessFactory.createFromImage(doc, image);
                        try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                            content.drawImage(x, 0, 0);
                        }
                    }
                    doc.save(out);
                }
                break;
            case "pic":
                int width = 0, height = 0;
                for (BufferedImage image : pages) {
                    width = Math.max(width, image.getWidth());
                    height += image.getHeight();
                }
                BufferedImage all = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = all.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, width, height);
                int y = 0;
                for (BufferedImage image : pages) {
                    g.drawImage(image, 0, y, null);
                    y += image.getHeight();
                }
                g.dispose();
                ImageIO.write(all, "png", out);
                break;
            case "html":
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body>");
                for (BufferedImage image : pages) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    html.append("<img style=\"width:100%\" src=\"data:image/png;base64,")
                            .append(Base64.getEncoder().encodeToString(png.toByteArray())).append("\">");
                }
                Files.write(out.toPath(), html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
                break;
            default:
                Files.write(out.toPath(), file);
        }
    }

    /** GET of a result, with "Range: bytes=a-b" (inclusive) answered by exactly those bytes. */
    void serveFile(HttpExchange ex, File file) throws IOException {
        try {
            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            long length = file.length(), from = 0, to = length - 1;
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                String[] ends = range.substring(6).split("-", -1);
                from = Long.parseLong(ends[0].trim());
                if (!ends[1].trim().isEmpty()) {
                    to = Math.min(Long.parseLong(ends[1].trim()), length - 1);
                }
                if (from > to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
            }
            byte[] out = new byte[(int) (to - from + 1)];
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.seek(from);
                raf.readFully(out);
            }
            ex.sendResponseHeaders(range != null ? 206 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** multipart/form-data: each part's name to its bytes (a file part's name too). */
    static final class Multipart {
        static Map<String, byte[]> parse(String contentType, byte[] body) throws IOException {
            Map<String, byte[]> fields = new ConcurrentHashMap<>();
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) {
                return fields;
            }
            byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length;
                if (start + 2 > body.length || body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, boundary, headersEnd);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int n = headers.indexOf("name=\"");
                if (n >= 0) {
                    String name = URLDecoder.decode(headers.substring(n + 6, headers.indexOf('"', n + 6)), "UTF-8");
                    int dataStart = headersEnd + 4, dataEnd = next - 2;   // part ends with CRLF
                    byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                    System.arraycopy(body, dataStart, data, 0, data.length);
                    fields.put(name, data);
                }
                pos = next;
            }
            return fields;
        }

        static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
