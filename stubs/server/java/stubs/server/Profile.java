/*
 * Backend replacement (see Backend.java): the profile and settings endpoints of the Me tab's screens.
 * Nickname and gender, birthday, e-mail (with the code sent by user/EMailSend/), the avatar upload
 * (multipart; the picture is kept in memory under a key made from its content, and that key becomes
 * the user's user_image) and the push switch.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

class Profile {

    /** Uploaded avatars by their user_image key. */
    static final Map<String, byte[]> IMAGES = new HashMap<>();

    static void routes() {
        // the same call changes the nickname and the gender (the app sends both each time)
        Backend.route("POST user/UserNickname/Update/", true, r -> {
            r.user.nickname = r.need("user_new_name");
            r.user.sex = "1".equals(r.get("user_new_sex")) ? 1 : 0;
            return null;
        });
        Backend.route("POST user/UserBirthday/Update/", true, r -> {
            String b = r.need("user_new_birthday");
            if (!b.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Backend.Fail(1, "bad birthday");
            r.user.birthday = b;
            return null;
        });
        // no token: the user is named by its phone, the new address proven by its code
        Backend.route("POST user/UserEmailUpdate/", false, r -> {
            Backend.User u = Backend.byPhone(r.need("username"));
            String e = r.need("email");
            if (u == null) throw new Backend.Fail(1, "no such user");
            if (!Backend.useCode(r.get("verifyCode"), e)) throw new Backend.Fail(2, "wrong verification code");
            u.email = e;
            u.bound = 1;
            return null;
        });
        // multipart: user_id and token as text parts, the picture as the file part user_image
        Backend.route("POST user/UserImage/Update/", false, r -> {
            Map<String, byte[]> parts = multipart(r);
            for (String k : new String[]{"user_id", "token"}) {
                if (parts.containsKey(k)) r.p.put(k, new String(parts.get(k), StandardCharsets.UTF_8));
            }
            Backend.Tok t = Backend.TOKENS.get(r.get("token"));
            if (t == null || t.expires < System.currentTimeMillis() || (r.user = Backend.USERS.get(t.user)) == null
                    || !r.user.id.equals(r.get("user_id"))) {
                throw new Backend.Fail(8, "token invalid");
            }
            byte[] image = parts.get("user_image");
            if (image == null || image.length == 0) throw new Backend.Fail(1, "missing user_image");
            String key = "u/" + r.user.id + "-" + sha256(image) + ".png";
            IMAGES.put(key, image);
            r.user.image = key;
            return null;
        });
        Backend.route("POST user/UpdatePushStatus/", true, r -> {
            r.user.push = Boolean.parseBoolean(r.need("is_able"));
            return null;
        });
    }

    static void reset() {
        IMAGES.clear();
    }

    /** Hex SHA-256 of the bytes (an uploaded picture's key). */
    static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by their name. */
    static Map<String, byte[]> multipart(Backend.Req r) {
        int b = r.type.indexOf("boundary=");
        if (!r.type.startsWith("multipart/form-data") || b < 0) throw new Backend.Fail(1, "not multipart");
        String boundary = "--" + r.type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int head = start + boundary.length() + 2, next = body.indexOf("\r\n" + boundary, head);
            int content = body.indexOf("\r\n\r\n", head);
            if (next < 0 || content < 0 || content > next) break;
            String headers = body.substring(head, content);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, body.substring(content + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            start = next + 2;
        }
        return parts;
    }
}
