// Stands in for media3's SniffFailure, a detail an extractor gives about a failed sniff.
package unnamed;

public interface ExtractorDetail {
}
