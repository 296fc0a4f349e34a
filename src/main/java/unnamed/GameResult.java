/*
 * Holds one set of game scores and measurements as public fields, along with an age value and an
 * integer code, and prints them all for logging.
 */
package unnamed;

public final class GameResult {
    public int gameAge;
    public float scoreBalance;
    public float scoreStamina;
    public float scoreAgility;
    public float game1Mid1;
    public float game2Mid1;
    public float game2Mid2;
    public float game2Mid3;
    public float game2Mid4;
    public float game2Mid5;
    public float game3Mid1;
    public float game3Mid2;
    public float game3Mid3;
    public int code;

    @Override
    public String toString() {
        // Fields appear in declaration order. The mid fields are labelled with underscores, so
        // game2Mid3 prints as game2_mid3 and logged names differ from the field names.
        return "GameResult{" +
                "gameAge=" + gameAge +
                ", scoreBalance=" + scoreBalance +
                ", scoreStamina=" + scoreStamina +
                ", scoreAgility=" + scoreAgility +
                ", game1_mid1=" + game1Mid1 +
                ", game2_mid1=" + game2Mid1 +
                ", game2_mid2=" + game2Mid2 +
                ", game2_mid3=" + game2Mid3 +
                ", game2_mid4=" + game2Mid4 +
                ", game2_mid5=" + game2Mid5 +
                ", game3_mid1=" + game3Mid1 +
                ", game3_mid2=" + game3Mid2 +
                ", game3_mid3=" + game3Mid3 +
                ", code = " + code +
                '}';
    }
}
