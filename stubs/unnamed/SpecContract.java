// Stands in for the contract of a value made of a left and a right part (origin unknown).
package unnamed;

public interface SpecContract {
    interface LeftPart {
    }

    interface RightPart {
    }
}
