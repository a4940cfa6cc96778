// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the result type that
// callbacks.ResultSource supplies; its callers read nothing from it.
package results;

public class Outcome {
}
