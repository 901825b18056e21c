// Stand-in for the app's backend: the driving-school teams, their review status, grades and members.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Teams {
    static final int IN_REVIEW = 1;
    static final int APPROVED = 2;

    static class Team {
        int id;
        String teamName;
        String teamSlogan;
        String teamPhoto;
        int teamGrade;
        int status;
        long captainId;
    }

    final Map<Integer, Team> byId = new LinkedHashMap<>();
    private int nextId = 1;

    Teams(JsonArray seed) {
        for (JsonElement element : seed) {
            JsonObject o = element.getAsJsonObject();
            Team team = new Team();
            team.id = o.get("id").getAsInt();
            team.teamName = o.get("teamName").getAsString();
            team.teamSlogan = o.get("teamSlogan").getAsString();
            team.teamPhoto = o.get("teamPhoto").getAsString();
            team.teamGrade = o.get("teamGrade").getAsInt();
            team.status = APPROVED;
            byId.put(team.id, team);
            nextId = Math.max(nextId, team.id + 1);
        }
    }

    Team add(Users.User captain, String name, String slogan, String photo) {
        Team team = new Team();
        team.id = nextId++;
        team.teamName = name;
        team.teamSlogan = slogan;
        team.teamPhoto = photo;
        team.status = IN_REVIEW;
        team.captainId = captain.id;
        byId.put(team.id, team);
        captain.teamId = team.id;
        return team;
    }

    /** Approved teams, in id order or ranked by grade. */
    List<Team> approved(boolean ranked) {
        List<Team> list = new ArrayList<>();
        for (Team team : byId.values()) {
            if (team.status == APPROVED) {
                list.add(team);
            }
        }
        if (ranked) {
            list.sort((a, b) -> Integer.compare(b.teamGrade, a.teamGrade));
        }
        return list;
    }

    static JsonObject row(Team team) {
        JsonObject o = new JsonObject();
        o.addProperty("id", team.id);
        o.addProperty("teamName", team.teamName);
        o.addProperty("teamSlogan", team.teamSlogan);
        o.addProperty("teamPhoto", team.teamPhoto);
        o.addProperty("teamGrade", team.teamGrade);
        o.addProperty("status", team.status);
        return o;
    }

    /** The team as getInfo answers it, with its members. */
    static JsonObject detail(Team team, Users users) {
        JsonObject o = new JsonObject();
        o.addProperty("id", team.id);
        o.addProperty("teamName", team.teamName);
        o.addProperty("teamSlogan", team.teamSlogan);
        o.addProperty("teamPhoto", team.teamPhoto);
        o.addProperty("status", team.status);
        JsonArray members = new JsonArray();
        for (Users.User user : users.byId.values()) {
            if (user.teamId != null && user.teamId == team.id) {
                JsonObject member = new JsonObject();
                member.addProperty("teamLeader", user.id == team.captainId ? 1 : 0);
                member.addProperty("avator", user.headimgurl);
                member.addProperty("nickName", user.nickname);
                members.add(member);
            }
        }
        o.add("baseTeamMemberList", members);
        return o;
    }
}
