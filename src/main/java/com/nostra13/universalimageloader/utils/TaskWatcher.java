package com.nostra13.universalimageloader.utils;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.util.ArrayList;

public class TaskWatcher {
	
	private static TaskWatcher instance = new TaskWatcher();
	
	public static TaskWatcher getInstance(){
		return instance;
	}
	
	private TaskWatcher(){
		
	}
	
	private ArrayList<LoadAndDisplayImageTask>taskList = new ArrayList<LoadAndDisplayImageTask>();
	
	public void requestCancelTask(String tag){
		if(TextUtils.isEmpty(tag)){
			return;
		}else{
			int i = 0;
			while(taskList.size()>0){
				LoadAndDisplayImageTask lt = taskList.remove(i);
				lt.cancel();
				i--;
				i++;
			}
		}
	}
	
	public void startTask(LoadAndDisplayImageTask task){
		clearDeathTask();
		taskList.add(task);
	}
	
	public synchronized void removeTask(LoadAndDisplayImageTask task){
		taskList.remove(task);
	}
	
	public void clearDeathTask(){
		for(int i=0;i<taskList.size();i++){
			LoadAndDisplayImageTask lt = taskList.get(i);
			if(lt.isDead()){
				removeTask(lt);
				i--;
			}
		}
	}
	
}
