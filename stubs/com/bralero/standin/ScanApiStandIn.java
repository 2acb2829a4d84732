/*
 * Serves the scan endpoints on the JDK's HttpServer: register binds each path to handle, which
 * parses the call with read, runs the endpoint and wraps its result or Refusal in a code/msg/data
 * JSON envelope. Shadow removal runs on one daemon worker, and a later check call looks the job up
 * by id in SHADOW_JOBS. The table endpoint stores its files in FILES, which are served back under
 * /files/. Recognition and translation run the tesseract and apertium commands through run.
 */
package com.bralero.standin;

import com.bralero.common.scan.http.ApiService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Stands in for the app server's scan calls (paths in {@link ApiService}): shadow removal
 * (upload, then check), text recognition (Tesseract), translation (Apertium), table to Excel
 * (Tesseract lines as rows, files served under /files/) and object counting. Every call's sign is
 * checked the way the app builds it; a bad one gets code 401.
 */
public final class ScanApiStandIn {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Map<String, Future<byte[]>> SHADOW_JOBS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "standin-shadow");
        t.setDaemon(true);
        return t;
    });
    /** The app's language codes as Apertium names them. */
    private static final Map<String, String> LANGUAGES = new HashMap<>();

    static {
        String[] pairs = {"zh", "zho", "en", "eng", "jp", "jpn", "kor", "kor", "fra", "fra", "spa", "spa",
                "ru", "rus", "pt", "por", "de", "deu", "it", "ita", "dan", "dan", "nl", "nld", "swe", "swe",
                "pl", "pol", "rom", "ron", "el", "ell", "hu", "hun", "th", "tha", "ara", "ara", "est", "est",
                "fin", "fin", "cs", "ces", "slo", "slv", "vie", "vie"};
        for (int i = 0; i < pairs.length; i += 2) {
            LANGUAGES.put(pairs[i], pairs[i + 1]);
        }
    }

    private ScanApiStandIn() {
    }

    public static void register(HttpServer server) {
        server.createContext("/" + ApiService.PATH_SHADOW, ex -> handle(ex, ScanApiStandIn::shadow));
        server.createContext("/" + ApiService.PATH_SHADOW_CHECK, ex -> handle(ex, ScanApiStandIn::shadowCheck));
        server.createContext("/" + ApiService.PATH_OCR, ex -> handle(ex, ScanApiStandIn::accurate));
        server.createContext("/" + ApiService.PATH_TRANSLATE, ex -> handle(ex, ScanApiStandIn::translate));
        server.createContext("/" + ApiService.PATH_EXCEL, ex -> handle(ex, ScanApiStandIn::excel));
        server.createContext("/" + ApiService.PATH_COUNT, ex -> handle(ex, ScanApiStandIn::count));
        server.createContext("/files/", ScanApiStandIn::file);
    }

    private interface Api {
        Object answer(Request request) throws Exception;
    }

    /** A call's fields (form or multipart) and its uploaded file, if any. */
    static final class Request {
        final Map<String, String> fields = new HashMap<>();
        byte[] file;
        String base;

        String need(String name) {
            String value = fields.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refusal(400, "missing field " + name);
            }
            return value;
        }

        /**
         * The sign is the lowercase hex MD5 of the endpoint's signed text followed by SIGN_KEY,
         * compared with the sign field; a missing sign field fails too.
         */
        void checkSign(String signed) {
            if (!md5(signed + SIGN_KEY).equals(fields.get("sign"))) {
                throw new Refusal(401, "Invalid sign");
            }
        }
    }

    static final class Refusal extends RuntimeException {
        final int code;
        final Object data;

        Refusal(int code, String msg) {
            this(code, msg, null);
        }

        Refusal(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Every outcome, refusals and exceptions included, goes out with HTTP status 200; the outcome
     * is only in the envelope's code, such as 401 for a bad sign or 500 for any other exception.
     */
    private static void handle(HttpExchange ex, Api api) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Request request = read(ex);
            Object data = api.answer(request);
            envelope.put("code", 200);
            envelope.put("msg", "success");
            envelope.put("data", data);
        } catch (Refusal r) {
            envelope.put("code", r.code);
            envelope.put("msg", r.getMessage());
            envelope.put("data", r.data);
        } catch (Exception e) {
            envelope.put("code", 500);
            envelope.put("msg", String.valueOf(e.getMessage()));
            envelope.put("data", null);
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request request = new Request();
        String host = ex.getRequestHeaders().getFirst("Host");
        request.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            readMultipart(request, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return request;
    }

    /**
     * Walks from one --boundary to the next, and a delimiter followed by -- ends the body. Each
     * part's content starts after the first blank line and stops two bytes before the next
     * delimiter, which drops the CRLF before it. A part with a filename becomes the file, with a
     * later one replacing an earlier one.
     */
    private static void readMultipart(Request request, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                request.file = content;
            } else if (name != null) {
                request.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = FILES.get(name);
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".html")
                ? "text/html; charset=utf-8" : "application/vnd.ms-excel");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    // ---- shadow removal ----

    private static Object shadow(Request request) {
        String soft = request.fields.getOrDefault("soft", "");
        byte[] image = decode(request.need("image_base64"));
        request.checkSign(soft + md5(image));
        String id = UUID.randomUUID().toString();
        // Jobs run one after another on the single worker, and finished results stay in
        // SHADOW_JOBS.
        SHADOW_JOBS.put(id, WORKER.submit(() -> png(evenOut(image(image)))));
        return Map.of("id", id);
    }

    private static Object shadowCheck(Request request) throws Exception {
        String id = request.need("id");
        request.checkSign(request.fields.getOrDefault("soft", "") + id);
        Future<byte[]> job = SHADOW_JOBS.get(id);
        if (job == null) {
            throw new Refusal(404, "unknown id " + id);
        }
        if (!job.isDone()) {
            throw new Refusal(102, "still working", Map.of("imgId", id));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("imgId", id);
        result.put("image_base64", Base64.getEncoder().encodeToString(job.get()));
        return result;
    }

    /**
     * Divides each pixel by the local background brightness (the bright end of each block and its
     * neighbours), so an unevenly lit grey page becomes white while the ink stays dark.
     */
    static BufferedImage evenOut(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        // For example, a 1200x1600 image gives 75-pixel blocks in a 16 by 22 grid, with the last
        // row partial.
        int block = Math.max(8, Math.min(w, h) / 16);
        int bw = (w + block - 1) / block;
        int bh = (h + block - 1) / block;
        int[] level = new int[bw * bh];
        for (int by = 0; by < bh; by++) {
            for (int bx = 0; bx < bw; bx++) {
                int[] hist = new int[256];
                int n = 0;
                for (int y = by * block; y < Math.min(h, (by + 1) * block); y++) {
                    for (int x = bx * block; x < Math.min(w, (bx + 1) * block); x++) {
                        hist[luma(src.getRGB(x, y))]++;
                        n++;
                    }
                }
                int seen = 0;
                int v = 255;
                // The level is the grey at which, counting down from 255, a twentieth of the block
                // has been seen; for a full 75x75 block that is 281 pixels.
                while (v > 0 && (seen += hist[v]) < n / 20) {
                    v--;
                }
                level[by * bw + bx] = v;
            }
        }
        int[] background = new int[level.length];
        for (int by = 0; by < bh; by++) {
            for (int bx = 0; bx < bw; bx++) {
                int max = 1;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int x = bx + dx;
                        int y = by + dy;
                        if (x >= 0 && y >= 0 && x < bw && y < bh) {
                            max = Math.max(max, level[y * bw + x]);
                        }
                    }
                }
                background[by * bw + bx] = max;
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int bg = background[(y / block) * bw + x / block];
                int rgb = src.getRGB(x, y);
                // For example, with bg 200 a channel of 180 becomes 229, and anything brighter
                // than bg clips at 255.
                int r = Math.min(255, ((rgb >> 16) & 0xff) * 255 / bg);
                int g = Math.min(255, ((rgb >> 8) & 0xff) * 255 / bg);
                int b = Math.min(255, (rgb & 0xff) * 255 / bg);
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    // ---- text recognition and tables ----

    private static Object accurate(Request request) throws Exception {
        byte[] image = decode(request.need("image"));
        request.checkSign(md5(image));
        List<Object> lines = new ArrayList<>();
        for (Line line : tesseract(image)) {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("top", line.top);
            location.put("left", line.left);
            location.put("width", line.right - line.left);
            location.put("height", line.bottom - line.top);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("words", line.text());
            entry.put("location", location);
            lines.add(entry);
        }
        return Map.of("words_result", lines, "words_result_num", lines.size());
    }

    private static Object excel(Request request) throws Exception {
        String soft = request.fields.getOrDefault("soft", "");
        byte[] image = decode(request.need("imageBase64"));
        request.checkSign(soft + md5(image));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head>"
                + "<body><table border=\"1\">");
        StringBuilder xls = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<?mso-application progid=\"Excel.Sheet\"?>\n"
                + "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" "
                + "xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">"
                + "<Worksheet ss:Name=\"Sheet1\"><Table>");
        for (Line line : tesseract(image)) {
            html.append("<tr>");
            xls.append("<Row>");
            for (String cell : line.cells()) {
                html.append("<td>").append(escape(cell)).append("</td>");
                xls.append("<Cell><Data ss:Type=\"String\">").append(escape(cell)).append("</Data></Cell>");
            }
            html.append("</tr>");
            xls.append("</Row>");
        }
        html.append("</table></body></html>");
        xls.append("</Table></Worksheet></Workbook>");
        String name = UUID.randomUUID().toString();
        FILES.put(name + ".xls", xls.toString().getBytes(StandardCharsets.UTF_8));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("filepath", request.base + "files/" + name + ".xls");
        if ("1".equals(request.fields.get("needHtml"))) {
            FILES.put(name + ".html", html.toString().getBytes(StandardCharsets.UTF_8));
            result.put("html", request.base + "files/" + name + ".html");
        }
        return result;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** One recognised line: its words with their boxes. */
    static final class Line {
        final List<String> words = new ArrayList<>();
        final List<int[]> boxes = new ArrayList<>();
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right;
        int bottom;

        String text() {
            return String.join(" ", words);
        }

        /** Words split into cells where the gap between two words is wider than the line is high. */
        List<String> cells() {
            List<String> cells = new ArrayList<>();
            StringBuilder cell = new StringBuilder(words.get(0));
            for (int i = 1; i < words.size(); i++) {
                // For example, in a 20-pixel-high line a 25-pixel gap starts a new cell.
                if (boxes.get(i)[0] - boxes.get(i - 1)[2] > bottom - top) {
                    cells.add(cell.toString());
                    cell.setLength(0);
                } else {
                    cell.append(' ');
                }
                cell.append(words.get(i));
            }
            cells.add(cell.toString());
            return cells;
        }
    }

    /** Runs Tesseract (English) on the image and groups its words into lines. */
    static List<Line> tesseract(byte[] image) throws Exception {
        File in = File.createTempFile("standin-ocr", ".img");
        try {
            Files.write(in.toPath(), image);
            String tsv = run(null, "tesseract", in.getPath(), "stdout", "-l", "eng", "tsv");
            List<int[]> boxes = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            for (String row : tsv.split("\n")) {
                String[] col = row.split("\t");
                // Only word rows (level 5) with text are kept; columns 6 to 9 are left, top, width
                // and height, and the box's fifth entry indexes texts.
                if (col.length < 12 || !"5".equals(col[0]) || col[11].trim().isEmpty()) {
                    continue;
                }
                int left = Integer.parseInt(col[6]);
                int top = Integer.parseInt(col[7]);
                boxes.add(new int[]{left, top, left + Integer.parseInt(col[8]), top + Integer.parseInt(col[9]),
                        texts.size()});
                texts.add(col[11].trim());
            }
            // Words whose middle lies within a line's height join that line, so the columns of a
            // table row stay one line; lines run top to bottom, words left to right.
            boxes.sort((a, b) -> a[0] - b[0]);
            List<Line> lines = new ArrayList<>();
            for (int[] box : boxes) {
                int middle = (box[1] + box[3]) / 2;
                Line line = null;
                for (Line l : lines) {
                    if (middle >= l.top && middle <= l.bottom) {
                        line = l;
                        break;
                    }
                }
                if (line == null) {
                    line = new Line();
                    lines.add(line);
                }
                line.words.add(texts.get(box[4]));
                line.boxes.add(box);
                line.left = Math.min(line.left, box[0]);
                line.top = Math.min(line.top, box[1]);
                line.right = Math.max(line.right, box[2]);
                line.bottom = Math.max(line.bottom, box[3]);
            }
            lines.sort((a, b) -> a.top - b.top);
            return lines;
        } finally {
            in.delete();
        }
    }

    // ---- translation ----

    private static Object translate(Request request) throws Exception {
        String q = request.need("q");
        request.checkSign(q + request.need("time"));
        String from = request.need("from");
        String to = request.need("to");
        // With from set to auto, the first listed mode that ends in -target and does not start
        // with target is used.
        List<String> modes = Arrays.asList(run(null, "apertium", "-l").trim().split("\\s+"));
        String target = LANGUAGES.get(to);
        String mode = null;
        if ("auto".equals(from)) {
            for (String m : modes) {
                if (target != null && m.endsWith("-" + target) && !m.startsWith(target)) {
                    mode = m;
                    break;
                }
            }
        } else if (LANGUAGES.containsKey(from) && modes.contains(LANGUAGES.get(from) + "-" + target)) {
            mode = LANGUAGES.get(from) + "-" + target;
        }
        if (mode == null) {
            throw new Refusal(400, "No translation data from " + from + " to " + to);
        }
        String out = run(q, "apertium", "-u", mode);
        if (!q.endsWith("\n") && out.endsWith("\n")) {
            out = out.substring(0, out.length() - 1);
        }
        return Map.of("translation", out);
    }

    // ---- counting ----

    /**
     * Boxes of the dark separate objects inside the region main_body ({x,y,w,h}, the whole image
     * when empty), relative to the region's top-left corner. Dark means below the region's Otsu
     * threshold; specks and a component covering half the region are left out. The count brush's
     * red paint marks what the user wants left out, so it is taken as background.
     */
    private static Object count(Request request) throws Exception {
        if (request.file == null) {
            throw new Refusal(400, "missing file");
        }
        request.checkSign(md5(request.file));
        BufferedImage img = image(request.file);
        JsonObject body = JsonParser.parseString(request.need("main_body")).getAsJsonObject();
        int rx = Math.max(0, body.get("x").getAsInt());
        int ry = Math.max(0, body.get("y").getAsInt());
        int rw = body.get("w").getAsInt();
        int rh = body.get("h").getAsInt();
        if (rw <= 0 || rh <= 0) {
            rx = 0;
            ry = 0;
            rw = img.getWidth();
            rh = img.getHeight();
        }
        rw = Math.min(rw, img.getWidth() - rx);
        rh = Math.min(rh, img.getHeight() - ry);
        int[] grey = new int[rw * rh];
        int[] hist = new int[256];
        for (int y = 0; y < rh; y++) {
            for (int x = 0; x < rw; x++) {
                int rgb = img.getRGB(rx + x, ry + y);
                grey[y * rw + x] = brushPaint(rgb) ? 255 : luma(rgb);
                hist[grey[y * rw + x]]++;
            }
        }
        int threshold = otsu(hist, grey.length);
        List<Object> boxes = new ArrayList<>();
        // A region with a single grey level has no threshold, so the answer is an empty list.
        if (threshold < 0) {
            return boxes;
        }
        boolean[] seen = new boolean[grey.length];
        int[] stack = new int[grey.length];
        // For example, a 1000x1000 region needs 100 pixels, and any region needs at least 9.
        int minArea = Math.max(9, grey.length / 10000);
        for (int start = 0; start < grey.length; start++) {
            if (seen[start] || grey[start] > threshold) {
                continue;
            }
            int sp = 0;
            stack[sp++] = start;
            seen[start] = true;
            int area = 0;
            int x0 = rw;
            int y0 = rh;
            int x1 = 0;
            int y1 = 0;
            // Each pixel is marked seen when it is pushed, so it is pushed at most once and
            // grey.length stack entries suffice.
            while (sp > 0) {
                int p = stack[--sp];
                int px = p % rw;
                int py = p / rw;
                area++;
                x0 = Math.min(x0, px);
                y0 = Math.min(y0, py);
                x1 = Math.max(x1, px);
                y1 = Math.max(y1, py);
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = px + dx;
                        int ny = py + dy;
                        if (nx >= 0 && ny >= 0 && nx < rw && ny < rh) {
                            int q = ny * rw + nx;
                            if (!seen[q] && grey[q] <= threshold) {
                                seen[q] = true;
                                stack[sp++] = q;
                            }
                        }
                    }
                }
            }
            if (area >= minArea && area < grey.length / 2) {
                Map<String, Object> box = new LinkedHashMap<>();
                box.put("x", x0);
                box.put("y", y0);
                box.put("w", x1 - x0 + 1);
                box.put("h", y1 - y0 + 1);
                boxes.add(box);
            }
        }
        return boxes;
    }

    /** Otsu's threshold of a grey histogram, or -1 when the region has one grey level only. */
    static int otsu(int[] hist, int total) {
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (long) i * hist[i];
        }
        long sumB = 0;
        int weightB = 0;
        double best = -1;
        int threshold = -1;
        // Dark means grey <= t, and the first t with the largest weightB*weightF*(meanB-meanF)^2
        // wins.
        for (int t = 0; t < 255; t++) {
            weightB += hist[t];
            if (weightB == 0) {
                continue;
            }
            int weightF = total - weightB;
            if (weightF == 0) {
                break;
            }
            sumB += (long) t * hist[t];
            double meanB = (double) sumB / weightB;
            double meanF = (double) (sum - sumB) / weightF;
            double between = (double) weightB * weightF * (meanB - meanF) * (meanB - meanF);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    // ---- helpers ----

    /** The count brush's pure red, as it arrives in a JPEG: red well above green and blue. */
    private static boolean brushPaint(int rgb) {
        return ((rgb >> 16) & 0xff) - Math.max((rgb >> 8) & 0xff, rgb & 0xff) > 96;
    }

    private static int luma(int rgb) {
        return (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Refusal(400, "bad Base64");
        }
    }

    private static BufferedImage image(byte[] bytes) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null) {
            throw new Refusal(400, "not an image");
        }
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String run(String input, String... command) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD);
        // Tesseract's OpenMP threads crawl on a loaded machine; one thread is enough for a page.
        pb.environment().put("OMP_THREAD_LIMIT", "1");
        Process p = pb.start();
        try (OutputStream os = p.getOutputStream()) {
            if (input != null) {
                os.write(input.getBytes(StandardCharsets.UTF_8));
            }
        }
        byte[] out = p.getInputStream().readAllBytes();
        // Output is read in full before waiting, so the process cannot stall on a full pipe.
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            p.destroy();
            throw new IOException(command[0] + " failed");
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            // %032x restores the leading zeros that BigInteger drops.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
