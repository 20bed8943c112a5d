package remoteconfig;

public class FirebaseConfigEvent {
}
