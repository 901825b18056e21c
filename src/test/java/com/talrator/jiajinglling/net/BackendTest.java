package com.talrator.jiajinglling.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.model.LoginData;
import com.calbevik.common.model.LoginModel;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.model.wxpay.WXPayModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;
import com.talrator.jiajinglling.Backend;
import com.talrator.jiajinglling.model.JoinTeamInfo;
import com.talrator.jiajinglling.model.QuestionData;
import com.talrator.jiajinglling.model.QuestionModel;
import com.talrator.jiajinglling.model.TeamInfo;
import com.talrator.jiajinglling.model.TeamInfoResult;
import com.talrator.jiajinglling.model.UpdateGrade;
import com.zhy.http.okhttp.request.RequestCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private BackendServer backend;

    /** A net-layer callback that keeps the answer. */
    private abstract static class Answer<T> extends GenericsCallback<T> {
        T value;
        Exception error;

        Answer() {
            super(new JsonGenericsSerializator());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
        }

        @Override
        public void onResponse(T response, int id) {
            value = response;
        }
    }

    private static <T> T send(RequestCall call, Answer<T> answer) {
        call.execute(answer);
        Backend.await(() -> answer.value != null || answer.error != null);
        if (answer.error != null) {
            throw new AssertionError(answer.error);
        }
        return answer.value;
    }

    private static RequestCall post(String path, Object body) {
        return HttpBuiler.postStringBuilder("http://api.example/yg-api" + path)
                .content(body == null ? "" : new Gson().toJson(body)).build();
    }

    @Before
    public void setUp() {
        backend = Backend.server();
    }

    private List<QuestionData> questions(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        return send(HttpBuiler.getBuilder("http://api.example/yg-api/app/newDriving/getQuestions", params).build(),
                new Answer<QuestionModel>() {
                }).getData();
    }

    private LoginData login(String openId) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginChannel", "YK");
        body.put("openId", openId);
        body.put("nickname", "");
        body.put("headimgurl", "");
        body.put("packageName", "com.talrator.jiajinglling");
        LoginData data = send(post("/wechatApp/userLogin", body), new Answer<LoginModel>() {
        }).getData();
        SPUtils.setParam("token", data.getToken());
        return data;
    }

    private TeamInfo team(int id) {
        List<TeamInfo> ranked = send(HttpBuiler.getBuilder("http://api.example/yg-api/base/team/teamList", null).build(),
                new Answer<TeamInfoResult>() {
                }).getData();
        for (TeamInfo team : ranked) {
            if (team.getId() == id) {
                return team;
            }
        }
        throw new AssertionError("team " + id + " not ranked");
    }

    private UserVipData vipStatus() {
        return send(post("/pay/getUserVipStatus", null), new Answer<UserVipModel>() {
        }).getData();
    }

    @Test
    public void questionPageHasTheTypeAndSize() {
        List<QuestionData> subjectOne = questions("type_6");
        assertEquals(10, subjectOne.size());
        for (QuestionData question : subjectOne) {
            assertEquals(1, question.getSubject());
        }
        List<QuestionData> subjectFour = questions("type_5");
        assertEquals(10, subjectFour.size());
        for (QuestionData question : subjectFour) {
            assertEquals(4, question.getSubject());
        }
    }

    @Test
    public void unknownTokenClearsTheLogin() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SPUtils.setParam("token", "no-such-token");
        SPUtils.setParam("isVip", true);
        SPUtils.setParam("nickname", "张三");
        PublicData answer = send(post("/wechatApp/userLogin", null), new Answer<PublicData>() {
        });
        assertEquals(10000, answer.getCode());
        new ConvertUtil<PublicData>(activity).convert(answer);
        assertEquals("", SPUtils.getParam("token", "x"));
        assertEquals(false, SPUtils.getParam("isVip", true));
        assertEquals("", SPUtils.getParam("nickname", "x"));
    }

    @Test
    public void teamGradeRisesByUpdateTeamInfo() {
        login("backend-test-grade");
        TeamInfo before = send(HttpBuiler.getBuilder("http://api.example/yg-api/base/team/list", null).build(),
                new Answer<TeamInfoResult>() {
                }).getRows().get(0);
        int grade = team(before.getId()).getTeamGrade();
        assertEquals(200, send(post("/validate/team/joinTeam", new JoinTeamInfo(before.getId())), new Answer<PublicData>() {
        }).getCode());
        assertEquals(200, send(post("/validate/team/updateTeamInfo", new UpdateGrade(before.getId(), 5)), new Answer<PublicData>() {
        }).getCode());
        assertEquals(grade + 5, team(before.getId()).getTeamGrade());
    }

    @Test
    public void anOrderNeverMakesItsUserVip() {
        LoginData user = login("backend-test-order");
        PayRo ro = new PayRo();
        ro.setProductId("3");
        ro.setPackageName("com.talrator.jiajinglling");
        WXPayModel order = send(post("/pay/placeOrderByWx", ro), new Answer<WXPayModel>() {
        });
        assertEquals(200, order.getCode());
        assertNotNull(order.getData().getPrepayid());
        assertEquals(0, vipStatus().getStatus());

        backend.setVip(user.getUserId(), true);
        UserVipData status = vipStatus();
        assertEquals(1, status.getStatus());
        assertTrue(status.getEndTime().length() > 10);
    }
}
