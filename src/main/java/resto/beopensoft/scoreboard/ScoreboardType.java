/*
 * Names two scoreboard kinds, NUMERIC and TABLE, as enum constants.
 */
package resto.beopensoft.scoreboard;

public enum ScoreboardType {
        NUMERIC, TABLE;
}
