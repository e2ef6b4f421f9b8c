/*
 * Backend replacement (see Backend.java): the profile and settings endpoints of the Me tab's screens.
 * Nickname and gender, birthday, e-mail (with the code sent by user/EMailSend/), the avatar upload
 * (multipart; the picture is kept in memory under a key made from its content, and that key becomes
 * the user's user_image) and the push switch.
 */
package stubs.server;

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
        // multipart: user_id and token as text parts (checked as form fields are), the picture as the file part user_image
        Backend.route("POST user/UserImage/Update/", true, r -> {
            byte[] image = null;
            for (Backend.Part part : r.parts) if (part.name.equals("user_image")) image = part.data;
            if (image == null || image.length == 0) throw new Backend.Fail(1, "missing user_image");
            String key = "u/" + r.user.id + "-" + Backend.sha256(image) + ".png";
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
}
