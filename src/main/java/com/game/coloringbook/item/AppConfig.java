/*
 * Holds integer switches for the launcher screen, interstitial ads, the daily task and Editor's
 * Choice, plus millisecond intervals. The field defaults apply until setters change them, and one
 * shared instance is reached through getIns.
 */
package com.game.coloringbook.item;

public class AppConfig {
    /**
     * 加载界面显示
     */
    public int launcher = 1;
    /**
     * 首页更多推广位是否显示
     */
    public int screen = 1;
    /**
     * 进入主页插屏广告加载开关
     */
    public int enter = 1;
    /**
     * 退出游戏插屏广告加载开关
     */
    public int exit = 1;
    /**
     * 完成截图结束插屏广告加载开关
     */
    public int completed = 1;
    /**
     * 首次点击广告加载开关
     */
    public int firstClickAd = 1;
    /**
     * 每日签到加载开关
     */
    public int dailyTask = 0;
    /**
     * 分类精选数据加载开关
     */
    public int choice = 0;
    /**
     * Splash展示频率时间间隔 单位:毫秒
     */
    public int tsSplash = 15000;
    /**
     * 插屏切换时间间隔 单位:毫秒
     */
    public int tsSwitch = 5000;
    /**
     * 通用插屏广告展示时间间隔 单位:毫秒
     */
    public int tsInter = 15000;
    /**
     * 是否开启聚合支持 0:关闭 1:开启 默认:1
     */
    public int mediation = 1;

    /**
     * Created lazily by getIns without locking; every caller of getIns shares this one object.
     */
    public static AppConfig instance;

    /**
     * 单例
     */
    public static AppConfig getIns(){
        if(instance == null){
            instance = new AppConfig();
        }
        return instance;
    }

    public int getLauncher() {
        return launcher;
    }

    public void setLauncher(int launcher) {
        this.launcher = launcher;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public int getEnter() {
        return enter;
    }

    public void setEnter(int enter) {
        this.enter = enter;
    }

    public int getExit() {
        return exit;
    }

    public void setExit(int exit) {
        this.exit = exit;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getFirstClickAd() {
        return firstClickAd;
    }

    public void setFirstClickAd(int firstClickAd) {
        this.firstClickAd = firstClickAd;
    }

    public int getDailyTask() {
        return dailyTask;
    }

    public void setDailyTask(int dailyTask) {
        this.dailyTask = dailyTask;
    }

    /**
     * Read by AllFactory.rebuildFrom, where only the value 1 adds the Editor's Choice category;
     * the default 0 leaves it out.
     */
    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    /**
     * Intervals are plain ints in milliseconds, so the 15000 default means fifteen seconds.
     */
    public int getTsSplash() {
        return tsSplash;
    }

    public void setTsSplash(int tsSplash) {
        this.tsSplash = tsSplash;
    }

    public int getTsSwitch() {
        return tsSwitch;
    }

    public void setTsSwitch(int tsSwitch) {
        this.tsSwitch = tsSwitch;
    }

    public int getTsInter() {
        return tsInter;
    }

    public void setTsInter(int tsInter) {
        this.tsInter = tsInter;
    }

    public int getMediation() {
        return mediation;
    }

    public void setMediation(int mediation) {
        this.mediation = mediation;
    }
}
