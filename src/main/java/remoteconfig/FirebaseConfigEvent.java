package remoteconfig;

// posted once the remote config values in AppConfig have been refreshed
public class FirebaseConfigEvent {
}
