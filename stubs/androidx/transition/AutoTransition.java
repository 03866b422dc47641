// Stand-in for androidx.transition's AutoTransition (not served here): the platform AutoTransition
// (fade out, move/resize, fade in).
package androidx.transition;

public class AutoTransition extends Transition {
    public AutoTransition() {
        super(new android.transition.AutoTransition());
    }
}
