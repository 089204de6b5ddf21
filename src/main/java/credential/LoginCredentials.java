package credential;

/** What a platform sign-in yields for the server: the client it was for, the ID token, the user id. */
public class LoginCredentials {
    private final String clientId;
    private final String idToken;
    private final String username;

    public LoginCredentials(String clientId, String idToken, String username) {
        this.clientId = clientId;
        this.idToken = idToken;
        this.username = username;
    }

    public String getClientId() {
        return clientId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getUsername() {
        return username;
    }
}
