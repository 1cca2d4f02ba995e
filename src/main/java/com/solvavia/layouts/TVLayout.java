/*
 * Drives the TV-watching screen. It binds the player and overlay views, builds the side menus
 * (archive by day, programme description, languages, screen format) and handles remote-control
 * keys. A channel change runs on a worker thread: it loads the logo and the programme guide
 * through updateChannelInfo, rebuilds the menus on the UI thread, and after a 500 ms debounce asks
 * the activity to play the channel. The resize mode and audio language chosen for each channel are
 * kept in the activity's settings under a "tvChannels" array keyed by channel id. Timers debounce
 * switching and archive loading and hide the controls after 5 s, and an air-raid status check
 * repeats every 30 s while the player is on screen.
 */
package com.solvavia.layouts;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.solvavia.buttons.ArchiveListButton;
import com.solvavia.buttons.DayButton;
import com.solvavia.buttons.MenuButton;
import com.solvavia.menu.LeftMenuController;
import com.solvavia.menu.MenusController;
import com.solvavia.menu.adapters.ArchiveListAdapter;
import com.solvavia.menu.adapters.DefaultAdapter;
import com.solvavia.tv.MainActivity;
import com.solvavia.tv.R;
import com.solvavia.tv.Seekable;
import com.solvavia.types.Channel;
import com.solvavia.types.ViewActionTypes;
import com.solvavia.utils.Utils;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen-wide state lives in fields that worker threads, timer threads and the UI thread all
 * touch. Only the semaphore coordinates any of them.
 */
public class TVLayout implements LayoutB {
    protected final MainActivity mContext;
    protected ProgressBar currentProgramProgress;
    protected TextView currentProgramTime;
    protected TextView currentProgramTimeMins;
    protected TextView currentProgramTitle;
    protected TextView nextProgramTime;
    protected TextView nextProgramTimeMins;
    protected TextView nextProgramTitle;
    protected RelativeLayout channelInfoView;
    protected RelativeLayout currentProgramView;
    protected RelativeLayout nextProgramView;
    protected RelativeLayout leftMenuView;
    protected TextView channelId;
    protected TextView menuChannelName;
    protected TextView channelName;
    protected ImageView logoView;
    protected StyledPlayerView playerView;
    /**
     * The channel's current programme, set only when the guide gives it a real description.
     * initMenus offers the description button only while this is non-null.
     */
    protected JSONObject currentProgram;
    protected TextView programNotFound;
    protected TextView programName;
    protected TextView programDate;
    protected TextView programDesc;
    protected TextView programDescFull;
    protected RelativeLayout descView;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs this
     * layout. updateChannelInfo posts its view updates through it.
     */
    protected final Handler uiHandler;
    protected List<Channel> normalList;
    protected Channel currentChannelCh;
    /**
     * After selectChannel finds a channel, this is that channel's index in normalList, not its id.
     * nextChannel and prevChannel step it with wrap-around.
     */
    protected int currentItem = 0;
    protected MenusController menuController;
    private RelativeLayout playFrame;
    private Timer switchTimer;
    /**
     * The last resize mode chosen through the screen-format button, kept in 0..4 by
     * getNextResolution.
     */
    private int resolution = 0;
    private RelativeLayout stopFrame;
    private Timer hideTimer;
    private boolean isPaused;
    /**
     * Re-runs checkAirRaid after a delay. Setting it to null stops the polling, and checkAirRaid
     * returns at once while it is null.
     */
    private Seekable airCheckSeekable;
    private String[] months;
    protected RelativeLayout airRaidWarning;
    /**
     * One of "true", "false" or "disabled" as handled by checkAirRaid. switchControls shows the
     * warning only for "true".
     */
    private String airRaidStatus;
    /**
     * Makes an ongoing alert call switchControls only once. The flag is cleared when the status
     * returns to "false".
     */
    private Boolean airWarningProvided = false;
    private Timer timer;
    /**
     * True while the description modal is visible. Back then closes the modal before the menus get
     * the key.
     */
    private boolean modalOpened = false;
    /**
     * Single permit that serialises guide updates. A channel change blocks for it, and a periodic
     * refresh gives up when it is taken.
     */
    private final Semaphore channelIsUpdating = new Semaphore(1);

    /**
     * The months array is indexed by Calendar.MONTH, 0 for January through 11 for December, which
     * is how getTime reads it.
     */
    public TVLayout(MainActivity context) {
        mContext = context;
        uiHandler = new Handler();

        months = new String[]{
                mContext.getString(R.string.January),
                mContext.getString(R.string.February),
                mContext.getString(R.string.March),
                mContext.getString(R.string.April),
                mContext.getString(R.string.May),
                mContext.getString(R.string.June),
                mContext.getString(R.string.July),
                mContext.getString(R.string.August),
                mContext.getString(R.string.September),
                mContext.getString(R.string.October),
                mContext.getString(R.string.November),
                mContext.getString(R.string.December),
        };
    }


    @Override
    public void initLayout() {
        // The content view must be set before loadLayouts looks up views, and initMenus needs the
        // menuController that loadLayouts creates.
        mContext.setContentView(R.layout.activity_main);

        loadLayouts();
        initMenus();
    }

    protected void loadLayouts() {
        playerView = mContext.findViewById(R.id.videoPlayer);
        playerView.hideController();

        logoView = mContext.findViewById(R.id.chLogo);
        channelName = mContext.findViewById(R.id.chName);
        menuChannelName = mContext.findViewById(R.id.menuChannelName);
        channelId = mContext.findViewById(R.id.chID);
        channelInfoView = mContext.findViewById(R.id.chInfoView);
        leftMenuView = mContext.findViewById(R.id.leftMenuView);
        currentProgramView = mContext.findViewById(R.id.currentProgram);
        nextProgramView = mContext.findViewById(R.id.nextProgramm);
        currentProgramTime = mContext.findViewById(R.id.currentProgramTime);
        currentProgramTimeMins = mContext.findViewById(R.id.currentProgramTimeMins);
        currentProgramTitle = mContext.findViewById(R.id.currentProgramTitle);
        currentProgramProgress = mContext.findViewById(R.id.progressBar);
        nextProgramTime = mContext.findViewById(R.id.nextProgramTime);
        nextProgramTimeMins = mContext.findViewById(R.id.nextProgramTimeMins);
        nextProgramTitle = mContext.findViewById(R.id.nextProgramTitle);
        programNotFound = mContext.findViewById(R.id.programNotFound);

        descView = mContext.findViewById(R.id.descModal);

        programName = mContext.findViewById(R.id.programName);
        programDate = mContext.findViewById(R.id.programDate);
        programDesc = mContext.findViewById(R.id.programDesc);
        programDescFull = mContext.findViewById(R.id.programDescFull);

        airRaidWarning = mContext.findViewById(R.id.warningAirRaid);
        playFrame = mContext.findViewById(R.id.playFrame);
        stopFrame = mContext.findViewById(R.id.stopFrame);

        // Overlays start hidden. Hovering the player, or switchControls, reveals them later.
        channelInfoView.setVisibility(View.INVISIBLE);
        leftMenuView.setVisibility(View.INVISIBLE);
        programNotFound.setVisibility(View.INVISIBLE);
        descView.setVisibility(View.INVISIBLE);

        menuController = new MenusController(mContext, leftMenuView);
        // Each delayed run hops back to the UI thread, because checkAirRaid changes view
        // visibility.
        airCheckSeekable = new Seekable(() -> mContext.runOnUiThread(this::checkAirRaid));
        // The first check runs straight away on the calling thread, and that call schedules the 30
        // s repeats.
        checkAirRaid();

        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.playerView, ViewActionTypes.HOVER, () -> this.channelInfoView.setVisibility(View.VISIBLE), false);
    }

    /**
     * Stores chId in currentItem, then selectChannel on the UI thread replaces it with the list
     * index once the id is found. If the id is missing, the raw id stays in currentItem.
     */
    public void setChannelId(int chId, boolean isExternal, int listType) {
        this.currentItem = chId;
        this.normalList = mContext.getRealChannelList(listType);

        mContext.runOnUiThread(() -> selectChannel(currentItem, isExternal));
    }

    /**
     * Debounces archive loading. Each call cancels the pending task and starts a fresh 800 ms
     * wait, so scrolling quickly through days runs only the last request. The task runs on the
     * Timer's own thread, not the UI thread.
     */
    public void schedule(Runnable error) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                error.run();
            }
        }, 800);
    }

    public void updateChannelName(String name) {
        if (this.channelName != null && this.menuChannelName != null) {
            this.channelName.setText(name);
            this.menuChannelName.setText(name);
        }
    }

    public void updateChannelId(String id) {
        this.channelId.setText(id);
    }

    public void setChannelLogo(Bitmap logo) {
        // The 7.5 corner radius is in pixels of the bitmap drawable.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), logo);
        drawable.setCornerRadius(7.5f);
        logoView.setImageDrawable(drawable);
    }

    @Override
    public void updateLayout() {
        // A next-programme time of 0 means no guide data, so progress and times are left as they
        // are.
        if (getCurrentItem() != null && getCurrentItem().getNextTime() != 0) {
            double end = getCurrentItem().getNextTime();
            double now = new Date().getTime();
            double start = getCurrentItem().getCurrentTime();
            // Progress through the current slot in percent. For a 10:00–11:00 programme at 10:15,
            // (45 min / 60 min) × 100 = 75, and 100 − 75 = 25. The value exceeds 100 once the slot
            // has ended.
            double percent = 100 - ((end - now) / (end - start)) * 100;
            currentProgramProgress.setProgress((int) percent);

            // The refresh waits until 2% past the programme's end, about 72 s for a one-hour slot.
            // It runs off the UI thread, and channelIsUpdating turns repeat calls into no-ops
            // while an update is running.
            if (percent >= 102) {
                new Thread(() -> updateChannelInfo(null)).start();
            } else {
                Utils.setNormalTime(currentProgramTime, currentProgramTimeMins, getCurrentItem().getCurrentTime());
                Utils.setNormalTime(nextProgramTime, nextProgramTimeMins, getCurrentItem().getNextTime());
            }
        }
    }

    @Override
    public void switchControls() {
        // The menus are closed first. The visibility of each overlay is then the opposite of the
        // activity's controlsShown flag.
        menuController.closeMenu();
        channelInfoView.setVisibility(mContext.controlsShown ? View.INVISIBLE : View.VISIBLE);
        leftMenuView.setVisibility(mContext.controlsShown ? View.INVISIBLE : View.VISIBLE);
        
        // The air-raid banner is toggled only while an alert is active. For any other status
        // checkAirRaid keeps it hidden.
        if("true".equals(this.airRaidStatus)) {
        	airRaidWarning.setVisibility(mContext.controlsShown ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Wraps forward through the list. With 5 channels at index 4, the next index is 0. An empty
     * list does nothing.
     */
    private void nextChannel() {
        if (normalList.size() == 0) return;

        if (currentItem + 1 >= normalList.size()) {
            currentItem = 0;
        } else {
            currentItem++;
        }

        changeChannel(normalList.get(currentItem), false);
    }

    /**
     * Wraps backward. At index 0 in a list of 5, the previous index is 4.
     */
    private void prevChannel() {
        if (normalList.size() == 0) return;

        if (currentItem - 1 < 0) {
            currentItem = normalList.size() - 1;
        } else {
            currentItem--;
        }

        changeChannel(normalList.get(currentItem), false);
    }

    /**
     * Debounces playback on channel switch. Each call cancels the previous 500 ms wait, so holding
     * up or down starts playback only for the channel where the user stops. The task runs on the
     * UI thread.
     */
    private void runSwitchTimer(Runnable task) {
        if (this.switchTimer != null) {
            this.switchTimer.cancel();
            this.switchTimer.purge();
            this.switchTimer = null;
        }
        this.switchTimer = new Timer();

        this.switchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            	mContext.runOnUiThread(task);
            }
        }, 500);
    }
    
    /**
     * After 5 s with no cancelling key press, the activity's flag is cleared and its
     * switchControls hides the overlays. removeHideTimer keeps an earlier timer from firing later.
     */
    private void runHideTimer() {
    	removeHideTimer();
    	hideTimer = new Timer();

    	hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            	mContext.runOnUiThread(() -> {
            		mContext.controlsShown = false;
                    mContext.switchControls();
            	});
            }
        }, 5000);
    }

    public void selectChannel(int id) {
        selectChannel(id, false);
    }
    
    /**
     * Linear search by channel id. The first match sets currentItem and either hands off to the
     * external player or runs the normal channel change.
     */
    public void selectChannel(int id, boolean isExternal) {
    	for (int i = 0; i < normalList.size(); i++) {
            Channel el = normalList.get(i);

            if (el.getId() == id) {
            	currentItem = i;
            	
            	if(isExternal) {
                    // This must be set before getTVChannelAudio runs, because that method looks up
                    // the saved entry through getCurrentItem. The saved language index, "0" by
                    // default, replaces every "%ch%" in the link.
                    currentChannelCh = el;
                    mContext.showExternalPlayer(el.getLink().replaceAll("%ch%", getTVChannelAudio()));
                } else {
                	changeChannel(el, true);
                }
            	return;
            }
        }

        // An unknown id only logs. currentItem and the current channel stay unchanged.
        System.out.println("channel " + id + " not found");
    }

    /**
     * Rebuilds every menu for the current channel. Menus are added in the order root, second list,
     * archive list, languages, and the code opens 1 for the days, 2 for the archive and 3 for
     * languages.
     */
    protected void initMenus() {
        menuController.clearMenus();

        List<MenuButton> menuElementsMenu = new ArrayList<>();
        menuElementsMenu.add(new MenuButton(mContext.getString(R.string.tv_program)) {
			@Override
			public void callback() {
				// The guide request runs off the UI thread, and only the list swap below goes back
				// to it.
				new Thread(() -> {
            		try {
            			Channel currentChannel = getCurrentItem();
                		String dataString = Utils.getTVChannelsArchiveDays(currentChannel.getId());
                        JSONArray data = new JSONArray(dataString);
                        LeftMenuController controller = menuController.getMenu(2);

                        List<MenuButton> buttons = new ArrayList<>();
                        // Index of the day whose title contains either of the two "today" words,
                        // or −1 if none does. That day gets preselected.
                        int today = -1;
                        
                        for(int i = 0; i < data.length(); i++) {
                        	JSONObject item = data.getJSONObject(i);
                        	String title = item.getString("title");
                        	
                        	if(title.contains("сегодня") || title.contains("сьогодні")) {
                        		today = i;
                        	}
                        	
                        	// Opening a day's button jumps to the archive list. Merely moving onto
                        	// a day starts a debounced load of that day's programmes.
                        	buttons.add(new DayButton(title, item.getString("curr_day")) {
            					@Override
            					public void callback() {
            						menuController.openMenu(2);
            					}
            					
            					@Override
            					public void onSelect() {
            						schedule(() -> {
            	            			new Thread(() -> {
            	            				try {
            	                				List<MenuButton> buttons = new ArrayList<>();
            	                				String dataString = Utils.getTVChannelsArchiveList(currentChannel.getId(), getDayId());
            	                		        JSONArray data = new JSONArray(dataString);
            	                		        // Milliseconds are converted to seconds to match the
            	                		        // units compared against time_start.
            	                		        long now = new Date().getTime() / 1000;
            	                		        int setPos = -1;
            	                		        
            	                		        for(int j = 0; j < data.length(); j++) {
            	                		        	JSONObject item = data.getJSONObject(j);
            	                		        	long timeStart = item.getLong("time_start");
            	                		        	// The last item gets end −1 and never becomes the
            	                		        	// highlighted current programme. With starts 100,
            	                		        	// 200, 300 and now = 250, setPos is 1. At exactly
            	                		        	// now = 200 both 0 and 1 match, and the later one,
            	                		        	// 1, wins.
            	                		        	long timeEnd = -1;
            	                		        	if(j < data.length() - 1) {
            	                		        		JSONObject nextItem = data.getJSONObject(j + 1);
            	                		        		timeEnd = nextItem.getLong("time_start");
            	                		        		
            	                		        		if(now >= timeStart && now <= timeEnd) {
            	                		        			setPos = j;
            	                		        		}
            	                		        	}
            	                		        	
            	                		        	buttons.add(new ArchiveListButton(
            	                		        			item.getString("title"),
            	                		        			item.getString("prog_id"),
            	                		        			timeStart,
            	                		        			timeEnd
            	                		        	));
            	                		        }
            	                				
            	                				final int finalSetPos = setPos;
            	                				// The new list and position are applied on the UI
            	                				// thread. If no slot contains now, the list keeps
            	                				// its default position.
            	                				mContext.runOnUiThread(() -> {
            	                					controller.getAdapter().setNewList(buttons);
            	                					if(finalSetPos != -1) {
            	                						controller.getAdapter().moveToPos(finalSetPos);
            	                					}
            	                				});
            	            				} catch (Exception e) {
            	            		            e.printStackTrace();
            	            		            // Any fetch or parse failure hides the player.
            	            		            mContext.runOnUiThread(mContext::hidePlayer);
            	            	        	}
            	            			}).start();
            		            });
            					}
            				});
                        }
                        
                        final int finalToday = today;
                        mContext.runOnUiThread(() -> {
                        	// Menu 2 is opened with the false argument, then menu 1 receives the
                        	// day list. If opening menu 1 returns null, nothing is filled.
                        	menuController.openMenu(2, false);
                        	LeftMenuController menu = menuController.openMenu(1);
                        	if(menu == null) return;

                            menu.getAdapter().setNewList(buttons);
                            if(finalToday != -1) {
                            	menu.getAdapter().moveToPos(finalToday);
                            }
                            // Calling onSelect on the preselected day starts loading its
                            // programmes without a key press. That is today if found, otherwise
                            // whatever element the adapter reports as current.
                            MenuButton currentEl = menu.getAdapter().getCurrentElement();
                            if(currentEl != null) {
                            	currentEl.onSelect();
                            }
                        });
            		} catch (Exception e) {
    		            e.printStackTrace();
    		            mContext.runOnUiThread(mContext::hidePlayer);
    	        	}
            	}).start();
			}
		});
        
        // changeChannel runs updateChannelInfo before initMenus, so this check sees the new
        // channel's description state.
        if(currentProgram != null) {
        	menuElementsMenu.add(new MenuButton(mContext.getString(R.string.program_desc)) {
    			@Override
    			public void callback() {
    				modalOpened = true;
    				descView.setVisibility(View.VISIBLE);
    			}
    		});
        }

        // The languages entry appears only when the channel offers more than one language.
        if (currentChannelCh != null && currentChannelCh.getLangs().size() > 1) {
        	menuElementsMenu.add(new MenuButton(mContext.getString(R.string.languages)) {
				@Override
				public void callback() {
					// Each language button captures its own index, which changeLang receives as
					// the position in getLangs().
					List<MenuButton> langsMenu = new ArrayList<>();
					for (int i = 0; i < currentChannelCh.getLangs().size(); i++) {
						String lang = currentChannelCh.getLangs().get(i);
						
						final int finalI = i;
						langsMenu.add(new MenuButton(lang) {
							@Override
							public void callback() {
								changeLang(finalI);
							}
						});
					}
					
					mContext.runOnUiThread(() -> {
	        			LeftMenuController controllerLangs = menuController.openMenu(3);
		            	if(controllerLangs == null) return;
		            	controllerLangs.getAdapter().setNewList(langsMenu);
	        		});
				}
			});
        }

        // The label starts at mode 0. changeChannel then relabels it with the channel's saved
        // mode.
        menuElementsMenu.add(new MenuButton(mContext.getString(R.string.screen_format) + getResolutionName(0)) {
			@Override
			public void callback() {
				// Advances and saves the mode, applies it to the player, then renames and redraws
				// the button in the menu now on screen.
				final int res = getNextResolution();
                getPlayerView().setResizeMode(res);

                changeName(mContext.getString(R.string.screen_format) + getResolutionName(res));
                menuController.getCurrentMenu().getAdapter().reRender();
			}
		});

        // The first two menus start from the same button list. The program-guide callback later
        // fills menu 1 with days.
        LeftMenuController openMenu1 = new LeftMenuController(mContext.findViewById(R.id.leftMenuOpenView),
                new DefaultAdapter(mContext, menuElementsMenu, R.layout.menu_button), mContext);
        LeftMenuController openMenu2 = new LeftMenuController(mContext.findViewById(R.id.leftMenuOpen2View),
                new DefaultAdapter(mContext, menuElementsMenu, R.layout.menu_button), mContext);
        LeftMenuController openMenu3 = new LeftMenuController(mContext.findViewById(R.id.leftMenuOpen3View),
                new ArchiveListAdapter(mContext, new ArrayList<>(), R.layout.menu_button_archive_list), mContext);
        LeftMenuController openMenu4 = new LeftMenuController(mContext.findViewById(R.id.leftMenuOpen4View),
                new DefaultAdapter(mContext, new ArrayList<>(), R.layout.menu_button_noarrow), mContext);

        menuController.addMenu(openMenu1);
        menuController.addMenu(openMenu2);
        menuController.addMenu(openMenu3);
        menuController.addMenu(openMenu4);
    }

    // Values are the player's resize modes (0..4)
    private String getResolutionName(int resolution) {
        switch (resolution) {
            case 0:
                return mContext.getString(R.string.format_by_screensize);
            case 1:
                return mContext.getString(R.string.format_by_width);
            case 2:
                return mContext.getString(R.string.format_by_height);
            case 3:
                return mContext.getString(R.string.format_fill);
            case 4:
                return mContext.getString(R.string.format_increase);
            default:
                return mContext.getString(R.string.format_default);
        }
    }

    /**
     * Cycles through the resize modes 0..4: a saved 4 becomes 5, which wraps to 0. The channel's
     * entry is updated in place, or a new {id, resolution} entry is appended, and the settings are
     * written and saved. If a JSONException occurs, the mode is still advanced and returned but
     * not saved.
     */
    private int getNextResolution() {
        resolution = getCurrentResolution() + 1;

        if (resolution > 4) resolution = 0;

        try {
            JSONArray channels = new JSONArray();
            if (mContext.settings.json.has("tvChannels"))
                channels = mContext.settings.json.getJSONArray("tvChannels");
            int foundIndex = getTVChannelFromArray(channels);
            JSONObject newChannel = new JSONObject();

            if (foundIndex == -1) newChannel.put("id", getCurrentItem().getId());
            else newChannel = channels.getJSONObject(foundIndex);

            newChannel.put("resolution", resolution);

            if (foundIndex == -1) channels.put(newChannel);
            else channels.put(foundIndex, newChannel);

            mContext.settings.write("tvChannels", channels);
            mContext.settings.save();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resolution;
    }

    /**
     * Reads the saved mode. If the channel has no entry, the result is 0. An entry without
     * "resolution" makes getInt throw, which is caught, so the result is also 0.
     */
    private int getCurrentResolution() {
        try {
            JSONArray channels = new JSONArray();
            if (mContext.settings.json.has("tvChannels"))
                channels = mContext.settings.json.getJSONArray("tvChannels");
            int foundIndex = getTVChannelFromArray(channels);

            if (foundIndex == -1) return 0;

            return channels.getJSONObject(foundIndex).getInt("resolution");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * For a dynamic media item, the channel with its new index replaces the list entry and goes to
     * the activity. Otherwise the activity switches the audio track, language i mapping to track i
     * + 1. The choice is saved either way.
     */
    private void changeLang(int selectedIndex) {
    	currentChannelCh.setChosenLangIndex(selectedIndex);
    	
    	if(mContext.player.isCurrentMediaItemDynamic()) {
    		normalList.set(currentItem, currentChannelCh);
            mContext.updateChannelItem(currentItem, currentChannelCh);
    	} else {
    		try {
				mContext.setAudioTrack(selectedIndex + 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
        
        try {
            JSONArray channels = new JSONArray();
            if (mContext.settings.json.has("tvChannels"))
                channels = mContext.settings.json.getJSONArray("tvChannels");
            int foundIndex = getTVChannelFromArray(channels);

            // Index 0 is stored by removing the channel's saved language; a saved resize mode stays.
            if (selectedIndex > 0) {
                JSONObject newChannel = new JSONObject();

                if (foundIndex == -1) newChannel.put("id", getCurrentItem().getId());
                else newChannel = channels.getJSONObject(foundIndex);

                newChannel.put("selectedAudio", String.valueOf(selectedIndex));

                if (foundIndex == -1) channels.put(newChannel);
                else channels.put(foundIndex, newChannel);
            } else if(foundIndex >= 0) {
            	channels.getJSONObject(foundIndex).remove("selectedAudio");
            }

            mContext.settings.write("tvChannels", channels);
            mContext.settings.save();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the index of the first settings entry whose id equals the current channel's id, or
     * −1. A current channel must be set before calling.
     */
    private int getTVChannelFromArray(JSONArray channels) throws JSONException {
    	for (int i = 0; i < channels.length(); i++) {
            JSONObject item = channels.getJSONObject(i);
            if (item.has("id") && item.getLong("id") == getCurrentItem().getId()) {
                return i;
            }
        }
    	
    	return -1;
    }
    
    /**
     * Returns the saved language index as a string, "0" when the channel has no entry. An entry
     * with no "selectedAudio" makes getString throw, which is caught, so the result is also "0".
     */
    private String getTVChannelAudio() {
        try {
            JSONArray channels = new JSONArray();
            if (mContext.settings.json.has("tvChannels"))
                channels = mContext.settings.json.getJSONArray("tvChannels");
            int foundIndex = getTVChannelFromArray(channels);

            if (foundIndex == -1) return "0";

            return channels.getJSONObject(foundIndex).getString("selectedAudio");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "0";
    }

    protected Channel getCurrentItem() {
        return currentChannelCh;
    }

    /**
     * A null item means refresh the current channel, skipped while another update runs; a
     * channel change waits for it. Returns the item it worked on, even when skipped or failed.
     */
    protected Channel updateChannelInfo(Channel item) {
    	Channel newItem = item == null ? currentChannelCh : item;
    	
    	if(item != null) this.channelIsUpdating.acquireUninterruptibly();
    	else if(!this.channelIsUpdating.tryAcquire()) return newItem;
    	
        try {
            // Cleared first, so the description button cannot carry over an earlier programme
            // while the new guide loads.
            currentProgram = null;

            String data = Utils.getTVProgram(newItem.getId());
            // An empty guide response hides the player. The permit is released here because this
            // path returns before the final release.
            if (data.equals("")) {
            	mContext.runOnUiThread(mContext::hidePlayer);
                this.channelIsUpdating.release();
                return newItem;
            }

            newItem.parseJson(data);
            // Both the empty string and the literal "null" count as having no description.
            if (!newItem.getCurrentDesc().equals("") && !newItem.getCurrentDesc().equals("null")) {
            	currentProgram = newItem.getCurrent();
            }
            
            final Channel channel = newItem;
            // Posting at the front of the handler's queue puts this update ahead of already queued
            // messages. runOnUiThread then makes sure it runs on the UI thread.
            uiHandler.postAtFrontOfQueue(new Runnable() {
    			@Override
    			public void run() {
    				mContext.runOnUiThread(() -> {
	    				if (channel.getCurrentTitle().equals("") || channel.getCurrentTitle().equals("null")) {
	    	                currentProgramView.setVisibility(View.INVISIBLE);
	    	                nextProgramView.setVisibility(View.INVISIBLE);
	    	                programNotFound.setVisibility(View.VISIBLE);
	    	            } else {
	    	                currentProgramView.setVisibility(View.VISIBLE);
	    	                nextProgramView.setVisibility(View.VISIBLE);
	    	                programNotFound.setVisibility(View.INVISIBLE);
	
	    	                // Titles over 36 characters are cut and get an ellipsis. A
	    	                // 40-character title becomes 36 characters plus "...", 39 in all. The
	    	                // shortened text is written back into the channel.
	    	                if (channel.getCurrentTitle().length() > 36) {
	    	                    channel.setCurrentTitle(channel.getCurrentTitle().substring(0, 36) + "...");
	    	                }
	
	    	                if (channel.getNextTitle().length() > 36) {
	    	                    channel.setNextTitle(channel.getNextTitle().substring(0, 36) + "...");
	    	                }
	
	    	                currentProgramTitle.setText(channel.getCurrentTitle());
	    	                nextProgramTitle.setText(channel.getNextTitle());
	
	    	                if (!channel.getCurrentDesc().equals("") && !channel.getCurrentDesc().equals("null")) {
	    	                	programName.setText(channel.getName());
	    	                	programDate.setText(getTime(channel.getCurrentTime()));
	    	                	programDesc.setText(channel.getCurrentTitle());
	    	                	programDescFull.setText(channel.getCurrentDesc());
	    	                }
	
	    	                // Called after the times are known, so the progress bar and time
	    	                // labels use the new guide.
	    	                updateLayout();
	    	            }
	    			});
	            }
	        });
        } catch (Exception e) {
            e.printStackTrace();
            mContext.runOnUiThread(mContext::hidePlayer);
        }
        
        // Reached after a success or a caught exception, so the permit is always returned on those
        // paths.
        this.channelIsUpdating.release();
        return newItem;
    }

    /**
     * Runs on a new thread because the logo and guide are fetched over the network. The guide
     * update may block on the semaphore, and its result becomes the current channel before any UI
     * work.
     */
    protected void changeChannel(Channel item, boolean isExternal) {
        new Thread(() -> {
        	currentProgram = null;
        	
        	try {
	        	Bitmap imageFromUri = Utils.getImageFromUri(item.getLogo());
	        	currentChannelCh = updateChannelInfo(item);
	        	
        		mContext.runOnUiThread(() -> {
	        		// The menus are rebuilt for the new channel before its saved format relabels them.
	        		initMenus();
		        	LeftMenuController menu = menuController.getMenu(0);
	        		if(menu != null) {
		        		for(MenuButton el: menu.getAdapter().getItems()) {
		        			if(el.getButtonText().contains(mContext.getString(R.string.screen_format))) {
		        				final int res = getCurrentResolution();
		                        getPlayerView().setResizeMode(res);
		
		                        el.changeName(mContext.getString(R.string.screen_format) + getResolutionName(res));
		                        menu.getAdapter().reRender();
		        				break;
		        			}
		        		}
	        		}
	            	
	            	// Clearing the flag first makes switchControls show the overlays for the new
	            	// channel, and the hide timer set at the end hides them again 5 s later.
	            	mContext.controlsShown = false;
	        		switchControls();
	                setChannelLogo(imageFromUri);
	                updateChannelName(item.getName());
	                updateChannelId(String.valueOf(item.getId()));
	                
	                // The 1-based list position goes to the web view's script, and the player
	                // calls use position − 1. A channel not in the list gives position 0.
	                final int position = (normalList.indexOf(item) + 1);
	                if (item.getLink() != null) {
	                	runSwitchTimer(() -> {
	                		mContext.webView.evaluateJavascript("Channel.key_channel_switch(" + position + ");", null);
		                    
		                    if(isExternal) {
		                    	mContext.startPlayer(normalList, position - 1);
		                    } else {
		                    	mContext.playMediaByIndex(position - 1);
		                    }
	                    });
	                }
	                
	                runHideTimer();
        		});
        	} catch (Exception e) {
	            e.printStackTrace();
	            mContext.runOnUiThread(mContext::hidePlayer);
        	}
        }).start();
    }
    
    /**
     * Formats a millisecond timestamp in the Europe/Kiev zone as day, month name and zero-padded
     * time, for example "5 <month>, 09:07".
     */
    private String getTime(long time) {
    	Calendar calendar = GregorianCalendar.getInstance();
    	calendar.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
    	calendar.setTime(new Date(time));
    	int hours = calendar.get(Calendar.HOUR_OF_DAY);
    	int minutes = calendar.get(Calendar.MINUTE);
    	
    	return calendar.get(Calendar.DAY_OF_MONTH) + 
    		" " +
    		months[calendar.get(Calendar.MONTH)] +
    		", " +
    		(hours < 10 ? "0" + hours: hours) +
    		":" + 
    		(minutes < 10 ? "0" + minutes: minutes);
    }
    
    /**
     * Cancels the pending auto-hide, so the controls stay up until something else hides them.
     */
    private void removeHideTimer() {
    	if (this.hideTimer != null) {
    		this.hideTimer.cancel();
            this.hideTimer.purge();
            this.hideTimer = null;
        }
    }

	/**
	 * Hides both pause indicators before one of them is shown.
	 */
	public void hidePauseControls() {
    	playFrame.setVisibility(View.INVISIBLE);
        stopFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles playback. A playing player is paused and shows the stop frame, and a paused one
     * resumes and shows the play frame.
     */
    public void switchPlayerPause() {
        if (mContext.player.getPlayWhenReady()) {
            hidePauseControls();
            stopFrame.setVisibility(View.VISIBLE);
            isPaused = true;
            mContext.player.pause();
        } else {
            hidePauseControls();
            playFrame.setVisibility(View.VISIBLE);
            isPaused = false;
            mContext.player.play();
        }
    }
    
    @Override
    public void onPlayerHide() {
    	removeHideTimer();
    }
    
    @Override
    public boolean buttonPressed(int keyCode) {
    	String keyCodeS = String.valueOf(keyCode);
    	Log.w("Button in TV", keyCodeS);
    	
    	if(modalOpened) {
    		if(keyCode == KeyEvent.KEYCODE_BACK) {
        		modalOpened = false;
        		descView.setVisibility(View.INVISIBLE);
        		
        		return true;
    		}
    	}
    	// A key the menus used also cancels auto-hide, so the overlays stay open while the user
    	// navigates.
    	if(this.menuController.handleKeyDown(keyCode)) {
    		removeHideTimer();
    		return true;
    	}
    	
    	if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
        	removeHideTimer();
        }
    	
    	// Up moves to the next channel in the list and down to the previous one.
    	if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
    		Log.println(Log.INFO, "TV button: ", keyCodeS);
            nextChannel();
        } else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
        	Log.println(Log.INFO, "TV button: ", keyCodeS);
            prevChannel();
    	}
    	
    	// Returns false even after a channel change, leaving the key to the caller's further
    	// handling.
    	return false;
    }
    
    @Override
    public StyledPlayerView getPlayerView() {
        return playerView;
    }

    public String getAirRaidStatus() {
		return airRaidStatus;
	}

	public void setAirRaidStatus(String airRaidStatus) {
		this.airRaidStatus = airRaidStatus;
	}

	/**
	 * Polls the alert status. On "true" the activity's switchControls is called once per alert.
	 * "false" hides the banner. "disabled" hides it and stops polling.
	 */
	public void checkAirRaid() {
		if(this.airCheckSeekable == null) return;
		
    	airRaidStatus = Utils.getAirRaidStatus();
    	
    	switch (airRaidStatus) {
    		case "true":
    			if(!airWarningProvided) {
    				mContext.switchControls();
    				airWarningProvided = true;
				}
    			break;
    		case "false":
    			airRaidWarning.setVisibility(View.INVISIBLE);
    			airWarningProvided = false;
    			break;
    		case "disabled":
    			airRaidWarning.setVisibility(View.INVISIBLE);
    			airCheckSeekable = null;
    			return;
    	}
        // The next check is scheduled 30 s later only while the player view is shown. Otherwise
        // polling stops until the Seekable is created again.
        if(this.playerView.isShown()) {
            this.airCheckSeekable.waitFor(30000);
        } else {
            this.airCheckSeekable = null;
        }
    }
}
