/*
 * Read-only result of signing in: the fields are filled by deserialization (Backend.login builds
 * it with Gson from a JSON object), and only getters are offered.
 */
package org.teltabex.easter.api.model.response;

/**
 * What user/login and user/register return for the signed-in account; token goes in the
 * X-Auth-Token header of later requests.
 */
public class LoginResponse {
    /**
     * Integer rather than int, so a missing id stays null instead of becoming 0.
     */
    private Integer id;
    private String nickname;
    private String headimgurl;
    private String token;

    public Integer getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Leaves the token out, so printing or logging the object does not reveal the credential.
        return "LoginResponse{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                '}';
    }
}
