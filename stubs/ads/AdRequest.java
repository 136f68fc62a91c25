// Stand-in for the ad service's request: no ad network is reached.
package ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
