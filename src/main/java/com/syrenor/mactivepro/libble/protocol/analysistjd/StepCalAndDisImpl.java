/*
 * Estimates distance and calories from a step count with a fixed height of 170, looking up a step
 * length in paired tables and rounding with integer arithmetic.
 */
package com.syrenor.mactivepro.libble.protocol.analysistjd;

public class StepCalAndDisImpl {
    private static final int heightBuf[] = {50,60,70,80,90,100,110,120,130,
            140,150,160,170,180,190};
    private static final int stepLengthBuf[] = {20,22,25,29,33,37,40,44,48,
            51,55,59,62,66,70};
    private static int getStepLengthWithHeight(int height){
        int stepLength = 0;
        int heightTemp = height;
        if (height < 50) {
            heightTemp = 50;
        } else if (height > 190) {
            heightTemp = 190;
        } else if (height % 10 == 0) {
            heightTemp = (height / 10 + 1) * 10;
        }

        int index = 0;

        while (index < heightBuf.length && heightTemp != heightBuf[index]) {
            index++;
        }

        stepLength = stepLengthBuf[index - 1];

        return stepLength;
    }

    /**
     * 步程计算
     */
    public static int getDistanceWithStep(int step){
        // Height 170 is moved up to 180, and the lookup takes the preceding entry, 59. For 1000
        // steps, 59000 has tens digit 0, so there is no round-up, and dividing by 100 gives 590.
        int result = step * getStepLengthWithHeight(170);

        int temp2 = (result / 10) % 10;

        if(temp2 > 4){
            result = result + 100;
        }

        result = result / 100;

        return result;
    }

    /**
     * 卡路里计算
     */
    public static int getCalorieWithSteps(int step){
        // Continuing that example, 590 * 390 = 230100. Its last digit is 0, so nothing is added,
        // and the result is 23010.
        int result  = getDistanceWithStep(step) * 390;

        int temp2 = result % 10;

        if(temp2 > 4){
            result = result + 10;
        }

        result = result / 10;

        return result;
    }

}
