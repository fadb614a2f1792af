(ns compiler.io
  "The program's input and output: the source files, and the characters that a compiled program
  writes with `.` and reads with `,`."
  (:gen-class))

(def commands
  "The eight commands of the language; every other character is a comment."
  #{\+ \- \< \> \. \, \[ \]})

(defn read-source
  "Gives the text of the file at path with every character but the eight commands dropped."
  [path]
  (apply str (filter commands (slurp path))))

(defn write-cell
  "Writes the cell's value as one character to *out*."
  [value]
  (.write ^java.io.Writer *out* (int value)))

(defn read-cell
  "Reads one character from *in* and gives its code, or 0 at the end of the input."
  []
  (max 0 (.read ^java.io.Reader *in*)))

(defn -main
  "Prints the commands of each file named, one line a file."
  [& paths]
  (doseq [path paths]
    (println (read-source path))))
