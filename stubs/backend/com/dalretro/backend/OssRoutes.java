// Stands in for the app's backend server (not app code): CommonService.ossSts hands out upload
// settings that point at this server, and /oss/<key> keeps what is uploaded (PUT) and serves it
// back (GET, a byte range too, as storage services do), so uploaded avatars, covers and videos can
// be shown again; it also serves the default avatar of new accounts.
package com.dalretro.backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import static com.dalretro.backend.Api.Auth.USER;

final class OssRoutes {

    static final String PREFIX = "/oss/";

    private OssRoutes() {
    }

    static void register(Api.Router r, Store s) {
        r.get("/app/v1/account/upload/oss/sts", USER, q -> {
            String host = q.header("Host");
            String base = "http://" + (host == null ? java.net.InetAddress.getLoopbackAddress().getHostAddress() : host);
            JsonObject oss = s.content.section("oss");
            long expires = Store.now() + 3600_000L;
            return Json.obj("accessKeyId", "STS." + s.randomToken().substring(0, 16),
                    "accessKeySecret", s.randomToken(), "securityToken", s.randomToken() + s.randomToken(),
                    "expiration", Json.time(expires), "bucketName", Json.str(oss, "bucketName", "app-bucket"),
                    "endpoint", base + "/oss", "host", base + "/oss", "region", Json.str(oss, "region", "local"),
                    "dir", "user/" + q.me.id + "/");
        });
    }

    /**
     * Keeps a plain one-colour PNG under default/avatar.png and makes its URL (baseUrl ends with
     * '/') the avatar of new accounts, as a real server gives every account one.
     */
    static void serveDefaultAvatar(Store s, String baseUrl) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, 0x9E9E9E);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String key = "default/avatar.png";
        s.objects.put(key, png.toByteArray());
        s.objectTypes.put(key, "image/png");
        s.defaultAvatar = baseUrl + PREFIX.substring(1) + key;
    }

    /**
     * PUT stores, GET/HEAD serves (GET with a "Range: bytes=first-[last]" header serves those bytes,
     * 206), DELETE removes /oss/<key>; null when the path is not an OSS path.
     */
    static Api.Raw handle(Store s, String method, String path, byte[] body, String contentType, String range) {
        if (!path.startsWith(PREFIX) || path.length() == PREFIX.length()) {
            return null;
        }
        String key = path.substring(PREFIX.length());
        synchronized (s) {
            switch (method) {
                case "PUT":
                case "POST":
                    s.objects.put(key, body);
                    s.objectTypes.put(key, contentType == null ? "application/octet-stream" : contentType);
                    return new Api.Raw(200, "application/json; charset=utf-8",
                            ("{\"key\":\"" + key.replace("\"", "") + "\",\"size\":" + body.length + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                case "GET":
                case "HEAD": {
                    byte[] data = s.objects.get(key);
                    if (data == null) {
                        return new Api.Raw(404, "text/plain", "not found".getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }
                    if (range != null && range.matches("bytes=\\d+-\\d*") && "GET".equals(method)) {
                        String[] bounds = range.substring("bytes=".length()).split("-", 2);
                        int first = (int) Math.min(Long.parseLong(bounds[0]), data.length);
                        int last = bounds[1].isEmpty() ? data.length - 1
                                : (int) Math.min(Long.parseLong(bounds[1]), data.length - 1);
                        if (first > last) {
                            return new Api.Raw(416, "text/plain", new byte[0]);
                        }
                        Api.Raw part = new Api.Raw(206, s.objectTypes.get(key), java.util.Arrays.copyOfRange(data, first, last + 1));
                        part.contentRange = "bytes " + first + "-" + last + "/" + data.length;
                        return part;
                    }
                    return new Api.Raw(200, s.objectTypes.get(key), "HEAD".equals(method) ? new byte[0] : data);
                }
                case "DELETE":
                    s.objects.remove(key);
                    return new Api.Raw(204, "text/plain", new byte[0]);
                default:
                    return new Api.Raw(405, "text/plain", new byte[0]);
            }
        }
    }
}
