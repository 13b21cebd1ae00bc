package app.galtarex.topgames.dailyrewards.Utils;

/**
 * The backend's address and the token of a user who is not signed in. The address is a setting
 * (the system property "dailyrewards.backend.url") that points at the server on this machine.
 */
public class XX_ConstantsValues {

    public static String getUrl() {
        // Without the property set, the server on this machine at port 8080 is used.
        return System.getProperty("dailyrewards.backend.url", "http://localhost:8080/");
    }

    public static String getToken() {
        return "guest-7b1e4f2a9c3d";
    }
}
