// Stands in for the identity-verification service that the app's DataPayControl calls on its own
// host (not app code; the setting lanlinghui.datapayUrl points the app here): photo upload, ID card
// reading, the name / ID number check and the face comparison, answered in that service's format
// ({code, message, data}; the upload {success, code, msg, data}). A request must carry the app key,
// timestamp and signature fields. What it reads from a photo is the text printed on the card, which
// this stand-in takes from the JPEG's comment segment (lines such as "姓名 张三",
// "公民身份号码 …", "签发机关 …", "有效期限 …") in place of recognising it in the pixels. The
// comparison scores the face photo against the portrait area of the card photo it read for that ID
// number (the correlation of their 16 x 16 grey thumbnails).
package com.dalretro.backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.dalretro.backend.Api.Auth.OPEN;

final class DataPayRoutes {

    /** The portrait's place on the card's portrait side (fractions of width and height). */
    private static final double[] PORTRAIT = {0.60, 0.10, 0.95, 0.80};

    private DataPayRoutes() {
    }

    static void register(Api.Router r, Store s) {
        Map<String, byte[]> images = new HashMap<>();
        // ID number → the card photo whose text carried it, and the name on it.
        Map<String, byte[]> portraits = new HashMap<>();
        Map<String, String> names = new HashMap<>();

        r.post("/api/upload", OPEN, q -> {
            byte[] file = filePart(q);
            if (file == null || file.length == 0) {
                return raw(Json.obj("success", false, "code", "400", "msg", "请上传图片"));
            }
            String id = Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
            images.put(id, file);
            return raw(Json.obj("success", true, "code", "200", "msg", "成功", "data", id));
        });
        r.post("/api/idcard/ocr", OPEN, q -> {
            Map<String, String> form = signedForm(q);
            byte[] image = images.get(form.get("image"));
            if (image == null) {
                return result("400", "图片不存在", null);
            }
            Map<String, String> text = cardText(image);
            JsonObject card = Json.obj("name", text.get("姓名"), "sex", text.get("性别"), "nation", text.get("民族"),
                    "birthday", text.get("出生"), "address", text.get("住址"), "idcard", text.get("公民身份号码"),
                    "authority", text.get("签发机关"), "timelimit", text.get("有效期限"));
            String idcard = text.get("公民身份号码");
            if (idcard == null && text.get("签发机关") == null) {
                return result("201", "未识别到身份证", null);
            }
            if (idcard != null) {
                portraits.put(idcard, image);
                names.put(idcard, text.get("姓名"));
            }
            return result("200", "成功", card);
        });
        r.post("/api/idcard/verify", OPEN, q -> {
            Map<String, String> form = signedForm(q);
            String name = Json.nn(form.get("name")).trim();
            String idcard = Json.nn(form.get("idcard")).trim().toUpperCase();
            if (!CommonRoutes.validIdCard(idcard) || name.length() < 2) {
                return result("200", "身份证号码格式错误", Json.obj("result", "3"));
            }
            boolean same = !names.containsKey(idcard) || name.equals(names.get(idcard));
            return result("200", same ? "一致" : "姓名与身份证号不一致", Json.obj("result", same ? "1" : "2"));
        });
        r.post("/api/face/compare", OPEN, q -> {
            Map<String, String> form = signedForm(q);
            byte[] face = images.get(form.get("image"));
            byte[] card = portraits.get(Json.nn(form.get("idcard")).trim().toUpperCase());
            if (face == null) {
                return result("400", "图片不存在", null);
            }
            if (card == null) {
                return result("201", "没有该身份证的人像", null);
            }
            double[] a = thumbnail(face, new double[]{0, 0, 1, 1});
            double[] b = thumbnail(card, PORTRAIT);
            if (a == null || b == null) {
                return result("400", "图片无法识别", null);
            }
            double score = Math.max(0, correlation(a, b));
            return result("200", "成功", Json.obj("score", Math.round(score * 10000) / 10000.0));
        });
    }

    private static Api.Raw result(String code, String message, JsonObject data) {
        return raw(Json.obj("code", code, "message", message, "seqNo", Long.toHexString(Store.now()), "data", data));
    }

    private static Api.Raw raw(JsonObject o) {
        return new Api.Raw(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The url-encoded form of a request; without the app key, timestamp and signature it is refused. */
    private static Map<String, String> signedForm(Api.Req q) {
        Map<String, String> form = new LinkedHashMap<>();
        try {
            for (String pair : q.text().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        for (String k : new String[]{"appkey", "timestamp", "sign"}) {
            if (Json.nn(form.get(k)).isEmpty()) {
                throw new Api.ApiError(401, "401", "签名参数缺失");
            }
        }
        return form;
    }

    /** The content of the multipart field "file", or null. */
    static byte[] filePart(Api.Req q) {
        int at = q.contentType.indexOf("boundary=");
        if (!q.isMultipart() || at < 0) {
            return null;
        }
        byte[] delimiter = ("--" + q.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = q.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headEnd < 0 || next < 0) {
                return null;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                int end = next - 2; // the CRLF before the delimiter
                byte[] out = new byte[Math.max(0, end - headEnd - 4)];
                System.arraycopy(body, headEnd + 4, out, 0, out.length);
                return out;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The card's text lines ("label value") from the JPEG's comment segments. */
    private static Map<String, String> cardText(byte[] jpeg) {
        Map<String, String> out = new HashMap<>();
        int i = 2;
        while (jpeg.length > 4 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8 && i + 4 <= jpeg.length
                && (jpeg[i] & 0xff) == 0xff) {
            int marker = jpeg[i + 1] & 0xff;
            int length = ((jpeg[i + 2] & 0xff) << 8) | (jpeg[i + 3] & 0xff);
            if (marker == 0xda || length < 2 || i + 2 + length > jpeg.length) {
                break;
            }
            if (marker == 0xfe) {
                for (String line : new String(jpeg, i + 4, length - 2, StandardCharsets.UTF_8).split("\n")) {
                    String[] kv = line.trim().split("\\s+", 2);
                    if (kv.length == 2) {
                        out.put(kv[0], kv[1].trim());
                    }
                }
            }
            i += 2 + length;
        }
        return out;
    }

    /** 16 x 16 mean grey levels of the area (fractions x0, y0, x1, y1) of the image, or null. */
    private static double[] thumbnail(byte[] data, double[] area) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
        if (img == null) {
            return null;
        }
        int x0 = (int) (area[0] * img.getWidth());
        int y0 = (int) (area[1] * img.getHeight());
        int w = Math.max(16, (int) ((area[2] - area[0]) * img.getWidth()));
        int h = Math.max(16, (int) ((area[3] - area[1]) * img.getHeight()));
        double[] out = new double[256];
        int[] count = new int[256];
        for (int y = 0; y < h && y0 + y < img.getHeight(); y++) {
            for (int x = 0; x < w && x0 + x < img.getWidth(); x++) {
                int rgb = img.getRGB(x0 + x, y0 + y);
                double grey = 0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff);
                out[(y * 16 / h) * 16 + x * 16 / w] += grey;
                count[(y * 16 / h) * 16 + x * 16 / w]++;
            }
        }
        for (int i = 0; i < out.length; i++) {
            out[i] /= Math.max(1, count[i]);
        }
        return out;
    }

    private static double correlation(double[] a, double[] b) {
        double ma = 0;
        double mb = 0;
        for (int i = 0; i < a.length; i++) {
            ma += a[i] / a.length;
            mb += b[i] / b.length;
        }
        double ab = 0;
        double aa = 0;
        double bb = 0;
        for (int i = 0; i < a.length; i++) {
            ab += (a[i] - ma) * (b[i] - mb);
            aa += (a[i] - ma) * (a[i] - ma);
            bb += (b[i] - mb) * (b[i] - mb);
        }
        return aa == 0 || bb == 0 ? 0 : ab / Math.sqrt(aa * bb);
    }
}
