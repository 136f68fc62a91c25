// Stand-in for the ad service's load error: no ad network is reached.
package ads;

public final class LoadAdError {
}
