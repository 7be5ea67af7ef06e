package com.dalretro.lanlinghui.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalretro.motion.ImageManager;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Made-up photos for the identity checks: the two sides of an ID card (JPEGs whose comment carries
 * the printed text, as the identity service stand-in reads it) and the holder's face; and the
 * device's liveness step passing with a face.
 */
final class IdentityPhotos {

    private static final int W = 856;
    private static final int H = 540;

    private IdentityPhotos() {
    }

    /** The emblem side: issuing authority and validity. */
    static String emblemSide(File dir) throws IOException {
        BufferedImage card = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(new Color(0xE8F0F8));
        g.fillRect(0, 0, W, H);
        g.dispose();
        return write(new File(dir, "emblem.jpg"), card, "签发机关 北京市公安局朝阳分局\n有效期限 2016.05.01-2036.05.01\n");
    }

    /** The portrait side: the holder's particulars and, on the right, the face (see {@link #face}). */
    static String portraitSide(File dir, String name, String idcard) throws IOException {
        BufferedImage card = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(new Color(0xF4F1E8));
        g.fillRect(0, 0, W, H);
        drawFace(g, (int) (0.60 * W), (int) (0.10 * H), (int) (0.35 * W), (int) (0.70 * H));
        g.dispose();
        return write(new File(dir, "portrait.jpg"), card, "姓名 " + name + "\n性别 女\n民族 汉\n出生 1949年12月31日\n"
                + "住址 北京市朝阳区建国路1号\n公民身份号码 " + idcard + "\n");
    }

    /** The holder's face as the liveness camera takes it (JPEG bytes). */
    static byte[] face() throws IOException {
        BufferedImage photo = new BufferedImage(300, 380, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        drawFace(g, 0, 0, 300, 380);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(photo, "jpg", out);
        return out.toByteArray();
    }

    /** The liveness step that screen started ends with the face captured. */
    static void passLiveness(Activity identityScreen, byte[] face) {
        ShadowActivity.IntentForResult liveness = shadowOf(identityScreen).getNextStartedActivityForResult();
        ReflectionHelpers.callInstanceMethod(ImageManager.getInstance(), "setImageResult",
                ReflectionHelpers.ClassParameter.from(java.util.List.class, Collections.singletonList(face)));
        shadowOf(identityScreen).receiveResult(liveness.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_deal_error_inner", false));
    }

    private static void drawFace(Graphics2D g, int x, int y, int w, int h) {
        g.setColor(new Color(0x6A8FB0));
        g.fillRect(x, y, w, h);
        g.setColor(new Color(0x2B1D14));
        g.fillOval(x + w / 8, y + h / 12, w * 3 / 4, h * 3 / 5);
        g.setColor(new Color(0xE9C4A2));
        g.fillOval(x + w / 5, y + h / 6, w * 3 / 5, h * 3 / 5);
        g.setColor(Color.BLACK);
        g.fillOval(x + w * 7 / 20, y + h * 2 / 5, w / 10, h / 18);
        g.fillOval(x + w * 11 / 20, y + h * 2 / 5, w / 10, h / 18);
        g.setColor(new Color(0xA0403A));
        g.fillRect(x + w * 2 / 5, y + h * 3 / 5, w / 5, h / 30);
        g.setColor(new Color(0x30343C));
        g.fillRect(x, y + h * 5 / 6, w, h / 6);
    }

    /** The JPEG with the text in a comment segment right after its start. */
    private static String write(File file, BufferedImage image, String text) throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] data = jpeg.toByteArray();
        byte[] comment = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, 2);
        out.write(0xFF);
        out.write(0xFE);
        out.write((comment.length + 2) >> 8);
        out.write((comment.length + 2) & 0xFF);
        out.write(comment);
        out.write(data, 2, data.length - 2);
        Files.write(file.toPath(), out.toByteArray());
        return file.getAbsolutePath();
    }
}
