/*
 * Wraps a single integer id as an immutable value whose equality and hash depend only on that id,
 * so it matches any ClaimResponse reporting the same id.
 */
package ru.ralvodex.almatv.network.entities;

final class AutoParcel_ClaimResponse extends ClaimResponse {

    private final int id;

    AutoParcel_ClaimResponse(
            int id) {
        this.id = id;
    }

    @Override
    public int id() {
        return this.id;
    }

    @Override
    public String toString() {
        return "ClaimResponse{"
                + "id=" + this.id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ClaimResponse) {
            ClaimResponse that = (ClaimResponse) o;
            return (this.id == that.id());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For id 5: 1 × 1000003 = 1000003, then XOR 5 gives 1000006.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        return h;
    }

}
