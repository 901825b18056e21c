// Stand-in for the app's backend: its users, login tokens, VIP records and (never paid) orders.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
        long userId;
        long productId;
        String kind;
        String createTime;
    }

    final Map<Long, User> byId = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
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
        user.vip = vip;
        user.vipEndTime = vip ? now(365L * 24 * 60 * 60 * 1000) : "";
    }

    Order placeOrder(User user, long productId, String kind) {
        Order order = new Order();
        order.orderNo = "JY" + System.currentTimeMillis() + (nextOrder++);
        order.userId = user.id;
        order.productId = productId;
        order.kind = kind;
        order.createTime = now(0);
        orders.add(order);
        return order;
    }

    static String now(long plusMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusMillis));
    }
}
