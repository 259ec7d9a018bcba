// Stands in for Play services' StatusExceptionMapper.
package unnamed;

public interface StatusExceptionMapper {
}
