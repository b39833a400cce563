/*
 * Eight int constants with the values 1 through 8, implicitly public, static and final as
 * interface fields.
 */
package unnamed;

public interface StatusCodes {

    int code1 = 1;

    int code2 = 2;

    int code3 = 3;

    int code4 = 4;

    int code5 = 5;

    int code6 = 6;

    int code7 = 7;

    int code8 = 8;

}
