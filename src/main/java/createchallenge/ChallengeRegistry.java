package createchallenge;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared listeners told when a group's challenges change. instance starts null.
 */
public final class ChallengeRegistry {
    public static ChallengeRegistry instance;
    public List<ChallengeListener> listeners = new ArrayList<>();

    public interface ChallengeListener {
        void onChallengeChanged();
    }
}
