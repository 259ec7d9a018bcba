package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Utility class for resolving URIs and performing related operations.
 */
public final class UriResolver {

  private static final String SLASH = "/";

  /**
   * Parses the offsets of the scheme, authority, path, query, and fragment
   * components of the given URI.
   *
   * <p>The return array is comprised of four values: the index of the scheme
   * colon ({@code -1} if there is no scheme), the start of the path, the start
   * of the query and the start of the fragment. Where a query or fragment is
   * absent, its offset is the end of the preceding part.
   *
   * @param uri URI to parse
   * @return array of the offsets
   */
  public static int[] parseUriOffsets(String uri) {
    // Null or empty input returns {-1, 0, 0, 0}, so every offset except the scheme is 0.
    int[] outputOffsets = new int[4];

    if (TextUtils.isEmpty(uri)) {
      outputOffsets[0] = -1;
      return outputOffsets;
    }

    int uriLength = uri.length();
    int endIndex = uriLength;

    // The fragment is found first so that '?', '/' and ':' inside it do not count. Example:
    // "a#b?c" gives query and fragment offsets of 1 and 1.
    int fragmentIndex = uri.indexOf('#');
    if (fragmentIndex != -1) {
      endIndex = fragmentIndex;
    }

    int queryIndex = uri.indexOf('?');
    if (queryIndex == -1 || queryIndex > endIndex) {
      queryIndex = endIndex;
    }

    int pathIndex = uri.indexOf('/');
    if (pathIndex == -1 || pathIndex > queryIndex) {
      pathIndex = queryIndex;
    }

    int schemeIndex = uri.indexOf(':');
    // A colon after the first slash, or after the query or fragment start, is not a scheme
    // separator, so "a/b:c" has no scheme.
    if (schemeIndex > pathIndex) {
      schemeIndex = -1;
    }

    int authorityStartIndex = schemeIndex + 2;
    int authorityIndex;

    if (authorityStartIndex >= queryIndex
        || uri.charAt(schemeIndex + 1) != '/'
        || uri.charAt(authorityStartIndex) != '/') {
      authorityIndex = schemeIndex + 1;
    } else {
      authorityIndex = uri.indexOf('/', schemeIndex + 3);
      if (authorityIndex == -1 || authorityIndex > queryIndex) {
        authorityIndex = queryIndex;
      }
    }

    outputOffsets[0] = schemeIndex;
    outputOffsets[1] = authorityIndex;
    outputOffsets[2] = queryIndex;
    outputOffsets[3] = endIndex;

    return outputOffsets;
  }

  /**
   * Removes all occurrences of "." and ".." segments from the given buffer of
   * a URI's path.
   *
   * @param output buffer to operate on
   * @param pathOffset offset for the start of the path
   * @param resultEnd offset for the end of the path
   * @return the whole buffer with dot segments removed from its path
   */
  public static String removeDotSegments(
      StringBuilder output, int pathOffset, int resultEnd) {
    // With an empty path range the buffer is returned unchanged.
    if (pathOffset >= resultEnd) {
      return output.toString();
    }

    // A leading slash is stepped over so it is never deleted and ".." cannot climb above it.
    if (output.charAt(pathOffset) == '/') {
      pathOffset++;
    }

    int nextSegmentStart = pathOffset;
    int i = pathOffset;

    // Runs one step past the last character so a final segment without a trailing slash is still
    // examined.
    while (i <= resultEnd) {
      int nextSegmentEnd;
      if (i == resultEnd) {
        nextSegmentEnd = i;
      } else if (output.charAt(i) == '/') {
        nextSegmentEnd = i + 1;
      } else {
        i++;
        continue;
      }

      // A "." segment is removed together with its trailing slash. resultEnd shrinks by the same
      // count so it keeps pointing at the path end.
      if (i == nextSegmentStart + 1 && output.charAt(nextSegmentStart) == '.') {
        output.delete(nextSegmentStart, nextSegmentEnd);
        resultEnd -= nextSegmentEnd - nextSegmentStart;
        i = nextSegmentStart;
        continue;
      } else if (i == nextSegmentStart + 2
          && output.charAt(nextSegmentStart) == '.'
          && output.charAt(nextSegmentStart + 1) == '.') {
        // For "..", the search starts two before the segment so the slash ending the previous
        // segment is skipped. Example: "/a/b/../c" becomes "/a/c".
        int lastSlash = output.lastIndexOf(SLASH, nextSegmentStart - 2);
        int start = lastSlash + 1;
        // Clamped so that ".." at the start of the path deletes only itself and never text before
        // pathOffset.
        if (start <= pathOffset) {
          start = pathOffset;
        }

        output.delete(start, nextSegmentEnd);
        resultEnd -= nextSegmentEnd - start;
        nextSegmentStart = lastSlash + 1;

        i = nextSegmentStart;
        continue;
      }

      nextSegmentStart = i + 1;
      i = nextSegmentStart;
    }

    return output.toString();
  }

  /**
   * Resolves the given URI reference from the given base URI.
   *
   * @param base base URI
   * @param child URI reference
   * @return resolved URI string
   */
  public static String resolveUriString(String base, String child) {
    StringBuilder output = new StringBuilder();
    // Null arguments are treated as empty strings.
    base = base == null ? "" : base;
    child = child == null ? "" : child;

    int[] childOffsets = parseUriOffsets(child);
    int[] baseOffsets;

    // A child with its own scheme is taken whole, and only its path is cleaned of dot segments.
    if (childOffsets[0] != -1) {
      output.append(child);
      removeDotSegments(output, childOffsets[1], childOffsets[2]);
      return output.toString();
    }

    baseOffsets = parseUriOffsets(base);

    // The child is empty or starts with '#', so the result is the base without its fragment, then
    // the child. An empty child returns the base minus any fragment.
    if (childOffsets[3] == 0) {
      output.append(base, 0, baseOffsets[3]);
      output.append(child);
      return output.toString();
    }

    // The child starts with '?', so the base is kept up to its query.
    if (childOffsets[2] == 0) {
      int end = baseOffsets[2];
      output.append(base, 0, end);
      output.append(child);
      return output.toString();
    }

    // Without a scheme, offset 1 is non-zero only when the child starts with "//". In that case
    // only the base scheme and its colon are kept.
    int authorityLength = childOffsets[1];
    if (authorityLength != 0) {
      int schemeEnd = baseOffsets[0] + 1;
      output.append(base, 0, schemeEnd).append(child);
      return removeDotSegments(
          output,
          schemeEnd + childOffsets[1],
          schemeEnd + childOffsets[2]);
    }

    // The child is non-empty here and authorityLength is 0, so this tests for a leading '/'. An
    // absolute path replaces the whole base path.
    if (child.charAt(authorityLength) == '/') {
      int authorityEnd = baseOffsets[1];
      output.append(base, 0, authorityEnd).append(child);
      return removeDotSegments(
          output,
          authorityEnd,
          authorityEnd + childOffsets[2]);
    }

    if (baseOffsets[0] + 2 < baseOffsets[1]
        && baseOffsets[1] == baseOffsets[2]) {
      int pathStart = baseOffsets[1];
      output.append(base, 0, pathStart).append(SLASH).append(child);
      return removeDotSegments(
          output,
          pathStart,
          pathStart + childOffsets[2] + 1);
    }

    int lastSlash = base.lastIndexOf('/', baseOffsets[2] - 1);
    int baseEnd = lastSlash == -1 ? baseOffsets[1] : lastSlash + 1;

    output.append(base, 0, baseEnd).append(child);

    return removeDotSegments(
        output,
        baseOffsets[1],
        baseEnd + childOffsets[2]);
  }

  /**
   * Resolves the given URI reference from the given base URI.
   *
   * @param base base URI
   * @param child URI reference
   * @return resolved URI
   */
  public static Uri resolveUri(String base, String child) {
    return Uri.parse(resolveUriString(base, child));
  }
}
