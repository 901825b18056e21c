// Stand-in for the app's backend: its users, login tokens, VIP records and the numbers of (never paid) orders.
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class Users {

    static class User {
        long id;
        String number;
        String channel;
        String openId;
        String nickname;
        String headimgurl;
        boolean vip;
        String vipEndTime = "";
        Integer teamId;
    }

    static class Order {
        String orderNo;
        long productId;
    }

    final Map<Long, User> byId = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private long nextId = 1001;
    private long nextOrder = 1;

    /** Finds the user of this channel and openId, or creates it. */
    User login(String channel, String openId, String nickname, String headimgurl) {
        for (User user : byId.values()) {
            if (user.channel.equals(channel) && user.openId.equals(openId)) {
                if (nickname != null && !nickname.isEmpty()) {
                    user.nickname = nickname;
                }
                if (headimgurl != null && !headimgurl.isEmpty()) {
                    user.headimgurl = headimgurl;
                }
                return user;
            }
        }
        User user = new User();
        user.id = nextId++;
        user.number = String.valueOf(100000 + user.id);
        user.channel = channel;
        user.openId = openId;
        user.nickname = nickname == null || nickname.isEmpty() ? "学员" + user.number : nickname;
        user.headimgurl = headimgurl == null ? "" : headimgurl;
        byId.put(user.id, user);
        return user;
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    User byToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : byId.get(id);
    }

    void logout(String token) {
        tokens.remove(token);
    }

    void delete(User user) {
        byId.remove(user.id);
        tokens.values().removeIf(id -> id == user.id);
    }

    void setVip(long userId, boolean vip) {
        User user = byId.get(userId);
        if (user == null) {
            return;
        }
        if (vip || user.vip) {
            // a VIP's end time, or the moment the VIP ended
            user.vipEndTime = now(vip ? 365L * 24 * 60 * 60 * 1000 : 0);
        }
        user.vip = vip;
    }

    Order placeOrder(long productId) {
        Order order = new Order();
        order.orderNo = "JY" + System.currentTimeMillis() + (nextOrder++);
        order.productId = productId;
        return order;
    }

    static String now(long plusMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusMillis));
    }
}
